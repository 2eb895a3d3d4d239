/*
 * RecyclerView adapter that starts with an empty list; PriceInputActivity fills it with setAll
 * when the fare arrives.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.OrderCostItemEntity;

import java.util.ArrayList;

/**
 * 计费项列表：每行一个计费项的名称和金额（x.x元）
 */
public class PriceDetailAdapter extends SuperAdapter<OrderCostItemEntity> {

    public PriceDetailAdapter(Context context, int layoutId) {
        super(context, new ArrayList<OrderCostItemEntity>(), layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderCostItemEntity item) {
        // A null item name shows as empty text rather than failing on the null.
        holder.setText(R.id.tv_name, TypeUtils.stringOrEmpty(item.name));
        // The number is formatted to one decimal place, so a fare of 12.35 appears as about 12.4
        // followed by 元.
        holder.setText(R.id.tv_fare, TypeUtils.formatOneDecimal(item.fare) + "元");
    }
}
