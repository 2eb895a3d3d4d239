/*
 * Fills each rules row's ScalingTextView with a title and content and keeps at most one row
 * expanded. Tapping a row records its position and redraws the whole list, so convert expands that
 * row and collapses every other.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.RulesVO;
import com.syrelio.driver.widget.ScalingTextView;

import java.util.ArrayList;

/**
 * 资金到账规则
 */

public class RulesAdapter extends SuperAdapter<RulesVO> {

    public RulesAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_rules);
    }

    /**
     * Position of the expanded row; -1 matches no position, so all rows start collapsed.
     */
    private int selectedPosition = -1;

    @Override
    public void convert(final SuperViewHolder holder, int viewType, final int position, RulesVO item) {
        ScalingTextView tv = ((ScalingTextView) holder.findViewById(R.id.stv));
        tv.setTitle(item.title);
        tv.setContent(item.content);
        if (selectedPosition == position) {
            tv.expand();
        } else {
            tv.collapse();
        }
        tv.setOnClickListener(new ScalingTextView.OnClickListener() {
            @Override
            public void onClick() {
                // Uses the position captured when this row was bound; for example, tapping row 2
                // sets this to 2 and the full redraw then collapses the row that was open before.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
