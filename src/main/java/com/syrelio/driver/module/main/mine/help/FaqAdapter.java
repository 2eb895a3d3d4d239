/*
 * Adapter over FaqVO items that starts with an empty list and uses the item_faq layout for each
 * row. onBind copies only the item's title into tv_title, so rows appear once items are added
 * through the SuperAdapter base.
 */
package com.syrelio.driver.module.main.mine.help;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.FaqVO;

import java.util.ArrayList;

/**
 * 常见问题列表,每行显示问题标题
 */
public class FaqAdapter extends SuperAdapter<FaqVO> {

    public FaqAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_faq);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, FaqVO item) {
        holder.setText(R.id.tv_title, item.title);
    }
}
