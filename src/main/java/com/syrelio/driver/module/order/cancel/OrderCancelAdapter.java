/*
 * Shows cancel reasons as a single-choice list. One selectedPosition, starting at -1 for none,
 * decides which row is drawn as selected, and getSelectedTagName reads that row's tag name back.
 */
package com.syrelio.driver.module.order.cancel;

import android.content.Context;
import android.view.View;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.CancelReasonVO;

import java.util.ArrayList;

public class OrderCancelAdapter extends SuperAdapter<CancelReasonVO> {
    private int selectedPosition = -1;

    public OrderCancelAdapter(Context context, int layoutId) {
        super(context, new ArrayList<CancelReasonVO>(), layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder,  int viewType, final int layoutPosition, CancelReasonVO item) {
        holder.setText(R.id.tv_content,TypeUtils.stringOrEmpty(item.tagName));
        boolean selected = selectedPosition == layoutPosition;
        holder.getView(R.id.layout).setSelected(selected);
        holder.getView(R.id.tv_content).setSelected(selected);
        holder.setVisibility(R.id.iv_select, (!selected) ? View.GONE : View.VISIBLE);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Rebinds every row so the previously selected row is redrawn as unselected.
        notifyDataSetChanged();
    }

    public String getSelectedTagName(){
        // A negative position means nothing is chosen and yields an empty string, as does a null
        // item.
        if(selectedPosition < 0) return "";
        CancelReasonVO vo = mData.get(selectedPosition);
        return vo == null ? "": TypeUtils.stringOrEmpty(vo.tagName);
    }
}
