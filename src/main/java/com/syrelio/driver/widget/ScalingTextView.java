/*
 * Collapsible title and content built in code as two TextViews stacked in a vertical LinearLayout.
 * A tap on the title only tells the listener; expand and collapse show or hide the content and
 * toggle the title's selected state. The caller therefore tracks which one to call.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的标题和内容：点击标题通知 OnClickListener，由调用方决定 expand() 还是 collapse()。
 * It starts collapsed, showing only the title.
 */
public class ScalingTextView extends LinearLayout {

    public interface OnClickListener {
        void onClick();
    }

    private final TextView titleView;
    private final TextView contentView;

    public ScalingTextView(Context context) {
        // Passing null attrs runs the same view building as an XML inflate.
        this(context, null);
    }

    public ScalingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 15dp turned into pixels for the screen density, e.g. 45px at density 3.
        int padding = dp(15);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(0xFF999999);
        // No top padding, so the content sits right under the title's own bottom padding.
        contentView.setPadding(padding, 0, padding, padding);
        contentView.setVisibility(GONE);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void expand() {
        // Selecting the title lets a selector colour or drawable on it mark the expanded state;
        // this class sets none itself.
        titleView.setSelected(true);
        contentView.setVisibility(VISIBLE);
    }

    public void collapse() {
        titleView.setSelected(false);
        contentView.setVisibility(GONE);
    }

    /**
     * Fires on a tap of the title.
     */
    public void setOnClickListener(final OnClickListener listener) {
        // This overloads rather than overrides View.setOnClickListener, so only taps on the title
        // fire, and passing null clears the title's handler.
        titleView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
