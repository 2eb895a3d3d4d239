/*
 * Binds MessageVO items into item_message rows for a RefreshAdapter and lets the activity mark one
 * message by uuid. onBindItemHolder sets the status image, the type label and icon, the formatted
 * time and the content. ellipsizeAfterTwoLines then trims the content once it has been laid out.
 */
package com.syrelio.driver.module.main.mine.message;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.util.TimeUtils;

import java.util.ArrayList;

public class MessageAdapter extends RefreshAdapter<MessageVO> {

    /**
     * uuid set from the activity's event; rows whose uuid matches get status 2 when bound.
     */
    private String selectedUuid;

    public MessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    /**
     * Line counts exist only after layout, so the trimming waits for the next global layout pass
     * and then cuts any text beyond two lines.
     */
    private void ellipsizeAfterTwoLines(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /*
                 * Remove the listener, otherwise setText below would
                 * trigger onGlobalLayout again and again.
                 */
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (textView.getLineCount() > 2) {
                    // Get the ending index of the 2nd line
                    int lineStart = 0;
                    // End offset of the second line (index 1). Three characters are dropped to
                    // make room for the ellipsis: if that line ends at offset 40, characters 0 to
                    // 36 are kept and "..." is appended.
                    int lineEnd = textView.getLayout().getLineEnd(1);

                    // Cut 3 characters to leave room for the ellipsis
                    String text = textView.getText().toString().substring(lineStart, lineEnd - 3);

                    // Append the ...
                    text += "...";
                    textView.setText(text);
                }
            }
        });
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int viewType, int position, MessageVO vo) {
        // This changes the item itself, so its status stays 2 even after selectedUuid changes, and
        // the status image below is hidden for it.
        if (selectedUuid != null && selectedUuid.equals(vo.uuid)) {
            vo.status = 2;
        }

        // Only statuses 1 and 4 show the status image.
        if (vo.status == 1 || vo.status == 4) {
            holder.setVisibility(R.id.img_status, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.img_status, View.GONE);
        }
        // Type 1 gets a fixed label and the notice icon; every other type shows its title and the
        // pay icon.
        holder.setText(R.id.tv_type, vo.type == 1 ? "系统消息" : vo.title);
        holder.setImageResource(R.id.img_system, vo.type == 1 ? R.drawable.system_icon_notice : R.drawable.system_icon_pay);
        holder.setText(R.id.tv_time, TimeUtils.formatTime(vo.sendTime));

        // sendType 1 shows the message body; any other value shows the title as the content.
        if (vo.sendType == 1) {
            holder.setText(R.id.tv_content, vo.content);
        } else {
            holder.setText(R.id.tv_content, vo.title);
        }
        ellipsizeAfterTwoLines((TextView) holder.getView(R.id.tv_content));
    }

    void setSelectedUuid(String selectedUuid) {
        this.selectedUuid = selectedUuid;
    }
}
