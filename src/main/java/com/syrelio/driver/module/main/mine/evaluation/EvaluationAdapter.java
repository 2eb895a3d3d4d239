/*
 * Renders each comment as a row of item_passengers_evaluation, starting from an empty list that
 * the activity fills through clear and addAll. Each row shows the comment's formatted date and its
 * text.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.text.TextUtils;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.CommentVO;
import com.syrelio.driver.util.TimeUtils;

import java.util.ArrayList;

public class EvaluationAdapter extends SuperAdapter<CommentVO> {
    public EvaluationAdapter(Context context) {
        super(context, new ArrayList<CommentVO>(), R.layout.item_passengers_evaluation);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CommentVO data) {


        holder.setText(R.id.tv_date,TimeUtils.formatDate(data.date));

        // A null or empty comment shows a fixed default text instead of a blank row.
        if(TextUtils.isEmpty(data.content)){
            holder.setText(R.id.tv_content,"系统默认评价");
        }else{
            holder.setText(R.id.tv_content,data.content);
        }
    }
}
