/*
 * Renders each OrderSummaryVO of the order pool as an item_order_pool row, starting from an empty
 * list that the fragment later replaces. Rows are grouped by departure date: a date header appears
 * on the first row and wherever the date differs from the row above, so grouping only holds when
 * same-date orders are adjacent in the list.
 */
package com.syrelio.driver.module.order.pool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.OrderSummaryVO;

import java.util.ArrayList;
import java.util.Date;

public class PoolAdapter extends SuperAdapter<OrderSummaryVO> {

  public PoolAdapter(Context context) {
    super(context, new ArrayList<>(), R.layout.item_order_pool);
  }

  @Override
  public void convert(SuperViewHolder holder, int viewType, int layoutPosition, OrderSummaryVO item) {
    String date = DateUtil.formatDate(item.getDepartTime());
    if (layoutPosition == 0) {
      holder.setVisibility(R.id.tv_date, View.VISIBLE);
    } else {
      // Compares with the row directly above; for example, three consecutive orders on the same
      // day show the date only on the first of them.
      boolean equals = date.equals(DateUtil.formatDate(mData.get(layoutPosition - 1).getDepartTime()));
      holder.setVisibility(R.id.tv_date, equals ? View.GONE : View.VISIBLE);
    }
    holder.setText(R.id.tv_date, date);
    holder.setText(R.id.tv_start, item.getOriginAddress());
    holder.setText(R.id.tv_end, item.getDestAddress());
    // getDepartTime() is taken as epoch milliseconds here, since it is passed straight to new
    // Date.
    holder.setText(R.id.tv_time, DateUtil.format(new Date(item.getDepartTime()), "HH:mm"));

    // Only an exact 0.0 hides the distance line; any other value, such as 12.5, is inserted into
    // the fixed text as is.
    if (item.getPlanTrip() == 0.0) {
      holder.setVisibility(R.id.tv_trip, View.GONE);
    } else {
      holder.setVisibility(R.id.tv_trip, View.VISIBLE);
      holder.setText(R.id.tv_trip, "全程预计" + item.getPlanTrip() + "公里");
    }

    TextView tv_type = (TextView) holder.getView(R.id.tv_type);
    // tripType yields a string resource id, or 0 for no label; the non-zero value goes to
    // TextView.setText(int), which resolves it as a resource.
    int tripType = OrderSummaryVO.tripType(item.typeTripNew, item.typeTimeNew);
    if (tripType == 0) {
      tv_type.setVisibility(View.GONE);
    } else {
      tv_type.setVisibility(View.VISIBLE);
      tv_type.setText(tripType);
    }
  }
}
