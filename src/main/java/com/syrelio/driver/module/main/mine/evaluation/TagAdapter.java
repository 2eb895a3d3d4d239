/*
 * Binds tag view objects to rows of the item_tag layout, showing each tag's title and count and
 * choosing the row container's background by how large the count is.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.content.Context;
import android.widget.LinearLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.TagVO;

import java.util.ArrayList;

public class TagAdapter extends SuperAdapter<TagVO> {

    public TagAdapter(Context context) {
        super(context, new ArrayList<TagVO>(), R.layout.item_tag);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, TagVO modelList) {
        superViewHolder.setText(R.id.tv_tilte,modelList.title);
        superViewHolder.setText(R.id.tv_number,modelList.number+"");
        LinearLayout linearLayout=(LinearLayout)superViewHolder.findViewById(R.id.ll);
        // Counts fall into four tiers: up to 10, above 10 up to 50, above 50 up to 100, and above
        // 100. For example, a count of 50 takes the second branch and gets r3_bg_gray_blue, while
        // 101 takes the last.
        if(modelList.number<=10){
            linearLayout.setBackgroundResource(R.drawable.r3_bg_white_blue);
        }else if(modelList.number>10&&modelList.number<=50){
            linearLayout.setBackgroundResource(R.drawable.r3_bg_gray_blue);
        }else if(modelList.number>50&&modelList.number<=100){
            linearLayout.setBackgroundResource(R.drawable.r3_bg_light_blue);
        }else if(modelList.number>100){
            linearLayout.setBackgroundResource(R.drawable.r3_bg_drak_blue);
        }
    }
}
