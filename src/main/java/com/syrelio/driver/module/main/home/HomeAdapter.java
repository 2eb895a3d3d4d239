/*
 * Binds home-list messages into item_home_list rows. The message type picks the icon, heading and
 * body; the send time is formatted; and once the row is laid out, the body is cut to two lines.
 * removeItem drops one entry from the adapter's backing list.
 */
package com.syrelio.driver.module.main.home;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.MessageVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HomeAdapter extends SuperAdapter<MessageVO> {

    /**
     * One formatter is reused for every row; it prints month-day and 24-hour time, with the locale
     * fixed rather than taken from the device.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public HomeAdapter(Context mContext) {
        super(mContext, new ArrayList<MessageVO>(), R.layout.item_home_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MessageVO item) {
        // Type 1 uses a fixed heading. The body shows content when sendType is 1 and title
        // otherwise. Type 3 uses the title as heading and content as body. Other types set only
        // the time below.
        if (item.type == 1) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_message);
            holder.setText(R.id.tv_type, "系统消息");
            if (item.sendType == 1) {
                holder.setText(R.id.tv_content, item.content);
            } else {
                holder.setText(R.id.tv_content, item.title);
            }
        } else if (item.type == 3) {
            holder.setImageResource(R.id.img_message, R.drawable.home_icon_pay);
            holder.setText(R.id.tv_type, item.title);
            holder.setText(R.id.tv_content, item.content);
        }
        // sendTime is passed to Date(long), so it is read as milliseconds since the epoch.
        holder.setText(R.id.tv_time, dateFormat.format(new Date(item.sendTime)));
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        ellipsizeToTwoLines(textView);
    }

    /**
     * Called after a message was deleted from the home list on the server, with the index of its
     * row (the delete button's position, handed back by HomePresenter.onMessageDeleted). The row
     * is dropped here; the caller notifies the list.
     */
    public void removeItem(int position) {
        // Later rows shift down one index, so any position held elsewhere for them is off by one
        // after this call.
        data.remove(position);
    }

    private void ellipsizeToTwoLines(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before anything else. The setText below causes
                // another layout pass, and without this it would run again on the already cut
                // text.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (textView.getLineCount() > 2) {

                    // getLineEnd(1) is the character offset just past the end of the second
                    // visible line.
                    int lastCharShown = textView.getLayout().getLineEnd(1);

                    // Three characters are dropped to make room for the dots. For example, if the
                    // second line ends at offset 40, characters 0 to 36 are kept and "..." is
                    // appended, giving 40 characters again.
                    String text = textView.getText().toString().substring(0, lastCharShown - 3);
                    text = text + "...";

                    textView.setText(text);
                }
            }
        });
    }

}
