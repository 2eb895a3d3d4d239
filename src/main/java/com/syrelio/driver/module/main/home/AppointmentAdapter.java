/*
 * Binds order summaries into item_appointment rows, showing origin and destination addresses, the
 * formatted departure time, and a trip-type label when one applies.
 */
package com.syrelio.driver.module.main.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;

public class AppointmentAdapter extends SuperAdapter<OrderSummaryVO> {

    public AppointmentAdapter(Context mContext) {
        // The list starts empty; rows appear only once items are added through SuperAdapter's data
        // methods.
        super(mContext, new ArrayList<OrderSummaryVO>(), R.layout.item_appointment);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderSummaryVO item) {
        holder.setText(R.id.tv_start, item.getOriginAddress());
        holder.setText(R.id.tv_end, item.getDestAddress());
        holder.setText(R.id.tv_time, DateUtil.formatDateTime(item.deparTime));
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // tripType turns the two type fields into an int. A 0 means no label, so the view is
        // hidden. Any other value is passed to setText(int), which resolves it as a string
        // resource id.
        int type = OrderSummaryVO.tripType(item.typeTripNew, item.typeTimeNew);
        if (type == 0) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setText(type);
            // Visibility is set on both branches because rows are recycled, and a hidden label
            // would otherwise stay hidden for a row that needs one.
            tvType.setVisibility(View.VISIBLE);
        }
    }

}
