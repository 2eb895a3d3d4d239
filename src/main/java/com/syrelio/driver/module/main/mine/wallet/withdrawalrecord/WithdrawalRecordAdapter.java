/*
 * Binds each withdrawal record to one row of item_withdrawal_record: the amount goes into the
 * withdraw_fee string as an absolute value, the timestamp is formatted as year-month-day
 * hours:minutes, and a status text is chosen from the record's numeric status code.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.content.Context;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawalRecordAdapter extends RefreshAdapter<WithdrawaleRecordVO> {
    /**
     * One formatter is shared by every row; record.date is passed to new Date, so it is read as
     * milliseconds since the epoch.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WithdrawalRecordAdapter(Context context) {
        super(context, new ArrayList<WithdrawaleRecordVO>(), R.layout.item_withdrawal_record);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WithdrawaleRecordVO record) {
        TextView tv_tilte = holder.getView(R.id.tv_tilte);
        // Math.abs drops any sign on money, so -50 and 50 produce the same title text.
        tv_tilte.setText(getContext().getResources().getString(R.string.withdraw_fee, "" + Math.abs(record.money)));
        holder.setText(R.id.tv_date, dateFormat.format(new Date(record.date)));
        // Codes 1, 2 and 3 map to in review, success and failure; any other code sets no status
        // text here.
        switch (record.statue) {
            case 1:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.in_review));
                break;
            case 2:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.withdrawal_success));
                break;
            case 3:
                holder.setText(R.id.tv_statue, getContext().getResources().getString(R.string.withdrawal_failure));
                break;
        }
    }
}
