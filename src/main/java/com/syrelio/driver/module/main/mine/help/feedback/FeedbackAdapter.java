/*
 * Shows each FeedbackVO as a collapsible row: a click on the header toggles a detail panel, and a
 * reply line appears only when the item has a reply. Open state is split between selectedPosition,
 * which marks the last clicked row, and each item's isOpen flag. A row is drawn open only when
 * both agree, and onBind rewrites isOpen to match what it drew. Every click calls
 * notifyDataSetChanged, so all visible rows are bound again.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.FeedbackVO;

import java.util.ArrayList;

public class FeedbackAdapter extends SuperAdapter<FeedbackVO> {

    /**
     * -1 matches no position, so every row starts closed until one is clicked.
     */
    private int selectedPosition = -1;//初始化的position为-1


    public FeedbackAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_feedback);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, final int viewType, final int position, FeedbackVO item) {
        superViewHolder.setText(R.id.tv_tilte, item.content);
        superViewHolder.setText(R.id.tv_content, item.content);
        superViewHolder.setText(R.id.tv_reply, item.reply);
        final TextView tv_statue = (TextView) superViewHolder.getView(R.id.tv_statue);
        TextView tv_reply = (TextView) superViewHolder.getView(R.id.tv_reply);
        RelativeLayout rl_status = (RelativeLayout) superViewHolder.getView(R.id.rl);
        LinearLayout linearLayout = (LinearLayout) superViewHolder.getView(R.id.ll);
        // A null or empty reply blanks the status text and hides the reply line; both are reset
        // explicitly because rows are recycled.
        if (!TextUtils.isEmpty(item.reply)) {
            tv_statue.setText(getContext().getResources().getString(R.string.raplyed));
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(getContext().getResources().getString(R.string.reply) + item.reply);
        } else {
            tv_statue.setText("");
            tv_reply.setVisibility(View.GONE);
            tv_reply.setText("");
        }

        ImageView iv_nav = (ImageView) superViewHolder.getView(R.id.iv_nav);
        //判断是否是被点开的项，是的话，显示当前的ll，并且设置iv_nav倒转
        if (selectedPosition == position && item.isOpen) {
            linearLayout.setVisibility(View.VISIBLE);

            iv_nav.setRotation(-90);
           item.isOpen = true;
        } else {
            linearLayout.setVisibility(View.GONE);

            iv_nav.setRotation(90);
          item.isOpen = false;
        }

        // position is captured from this bind. A second click on the open row flips isOpen to
        // false and closes it, while a click on another row selects that row and opens it.
        rl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == position) {
                    item.isOpen = !item.isOpen;
                } else {
                    selectedPosition = position;
                    item.isOpen = true;
                }

                notifyDataSetChanged();
            }
        });
    }
}
