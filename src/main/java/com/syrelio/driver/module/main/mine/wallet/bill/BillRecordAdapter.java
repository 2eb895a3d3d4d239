/*
 * Binds each BillItemVO to the item_bill_record row. It shows the item's remark, its signed
 * amount, and its time split into a day part and a clock part. A day header inside the row is
 * shown for the first position and whenever the day differs from the previous item's day, which
 * assumes the data is grouped by day.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.BillItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillRecordAdapter extends SuperAdapter<BillItemVO> {

    /**
     * The pattern puts the day in the first 10 characters, and the rest begins with the space
     * before the hour; the formatter uses the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BillRecordAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_bill_record);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BillItemVO item) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl);

        String dateString = dateFormat.format(new Date(item.time));
        // The first 10 characters of the formatted time are the day, so they fill the date header.
        holder.setText(R.id.tv_date, dateString.substring(0, 10));

        // show the date header only when the day differs from the previous item
        if (layoutPosition == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            // The previous item is formatted again here rather than cached, so rebinding any row
            // gives the same result regardless of scroll order.
            String beforeDateString = dateFormat.format(new Date(data.get(layoutPosition - 1).time));
            if (dateString.substring(0, 10).equals(beforeDateString.substring(0, 10))) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
        holder.setText(R.id.tv_project, item.remark);
        holder.setText(R.id.tv_fee, item.signedMoney);
        // substring(10) keeps the leading space and the hour, minute and second part of the
        // pattern.
        holder.setText(R.id.tv_time, dateString.substring(10));
    }
}
