/*
 * Renders each order summary as one row of a refreshable list: departure day and time, origin and
 * destination, an optional trip-type label and a status or fare line. onBind fills the row and
 * hands the status part to bindStatus, which picks a text and a selected flag from mainStatus and
 * subStatus. A day header is shown only where the day differs from the row above, so rows of one
 * day collapse under one header only when they sit next to each other. orderMode is set by the
 * fragment before rows are bound, and any value other than 2 suppresses two of the waiting labels.
 */
package com.syrelio.driver.module.order.list;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter
        extends RefreshAdapter<OrderSummaryVO> {

    /**
     * Read only in bindStatus; with any value other than 2, subStatus 210 and 220 get no text, so
     * the status view is hidden.
     */
    private int orderMode = 2;

    public OrderListAdapter(Context context) {
        // Starts with an empty list and the item_order_list row layout; rows arrive later through
        // setAll and addAll from the fragment.
        super(context, new ArrayList<>(), R.layout.item_order_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderSummaryVO order) {
        String date = DateUtil.dateFormat(new Date(order.getDepartTime()), "MM月dd日");
        String time = DateUtil.dateFormat(new Date(order.getDepartTime()), "HH:mm");
        if (layoutPosition == 0) {
            holder.setVisibility(R.id.tv_date, View.VISIBLE);
        } else {
            // Reads the previous row from this.data at layoutPosition - 1, so the header check
            // takes layoutPosition as a direct index into data. Example: rows departing 05月03日
            // 09:00 and 05月03日 14:00 give equal date strings, so the second row's header is GONE.
            OrderSummaryVO preOrder = this.data.get(layoutPosition - 1);
            String preDate = DateUtil.dateFormat(new Date(preOrder.getDepartTime()), "MM月dd日");
            holder.setVisibility(R.id.tv_date, date.equals(preDate) ? View.GONE : View.VISIBLE);
        }

        holder.setText(R.id.tv_date, date)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_start, order.getOriginAddress())
                .setText(R.id.tv_end, order.getDestAddress());


        // trip type
        TextView tvTripType = holder.getView(R.id.tv_type);
        // tripType returns a string resource id built from the two new type fields; 0 means there
        // is no label, so the view is hidden rather than set.
        @StringRes int tripType = OrderSummaryVO.tripType(order.typeTripNew, order.typeTimeNew);
        if (tripType == 0) {
            tvTripType.setVisibility(View.GONE);
        } else {
            tvTripType.setText(tripType);
            tvTripType.setVisibility(View.VISIBLE);
        }

        bindStatus(holder, order);

    }

    /**
     * bind status and fare text
     */
    private void bindStatus(SuperViewHolder holder, OrderSummaryVO order) {
        String statusFareText = null;
        boolean selected = true;

        if (order.mainStatus == null || order.subStatus == null) {
            return;
        }

        // default is written first, but Java matches cases regardless of order: mainStatus 3, 4
        // and 5 take their own cases and every other value falls through to the subStatus switch.
        // selected stays true unless a branch clears it, and it reaches the view only when text is
        // shown.
        switch (order.mainStatus) {
            default:
                switch (order.subStatus) {
                    case 200:
                        statusFareText = "未开始";
                        break;
                    case 210:
                        if (orderMode == 2)
                            statusFareText = "等待接驾";
                        break;
                    case 220:
                        if (orderMode == 2)
                            statusFareText = "等待乘客上车";
                        break;
                    case 300:
                        statusFareText = "行程中";
                        break;
                    case 400:
                        if (order.totalFare == null) {
                            statusFareText = null;
                            selected = false;
                        } else {
                            // Example: totalFare 12.34 gives "¥12.3  未支付", one decimal place and
                            // two spaces before the label.
                            statusFareText = "¥" + String.format("%.01f", order.totalFare) + "  未支付";
                        }
                        break;
                }
                break;
            case 3:
                if (order.totalFare == null) {
                    statusFareText = null;
                    selected = false;
                } else {
                    statusFareText = "¥" + String.format("%.01f", order.totalFare) + "  未支付";
                }
                break;
            // Both paid branches clear selected; without a fare only the paid label is shown.
            case 4:
                if (order.totalFare == null) {
                    statusFareText = "已支付";
                    selected = false;
                } else {
                    statusFareText = "¥" + String.format("%.01f", order.totalFare) + "  已支付";
                    selected = false;
                }
                break;
            case 5:
                statusFareText = "已取消";
                selected = false;
                break;
        }

        TextView statusText = holder.getView(R.id.tv_status);
        // null text comes from an unmatched subStatus, a missing fare, or orderMode other than 2
        // at subStatus 210 or 220, and it hides the view instead of showing an empty label.
        if (statusFareText == null) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(statusFareText);
            statusText.setSelected(selected);
        }

    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }
}
