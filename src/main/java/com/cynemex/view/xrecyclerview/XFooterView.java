/*
 * Builds a 40dp-high footer row holding a LinearLoading animation and a text label, and switches
 * state by toggling their visibility. reset shows neither, showLoading starts the animation, and
 * showError and showNoMore show a fixed message. hide removes the whole row. Every state method
 * except hide sets the row visible first, so calling one of them after hide brings the row back.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer row of XRecyclerView: empty when idle, bars while loading more, a text on error or when
 * there is no more data.
 */
public class XFooterView extends LinearLayout {

    private final LinearLoading loading;
    private final TextView textView;

    public XFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        loading = new LinearLoading(context);
        // LinearLoading only starts when it is not visible.
        loading.setVisibility(GONE);
        // The bars are as wide as the row is high and half as tall, so 40dp by 20dp.
        addView(loading, new LayoutParams(height, height / 2));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#9EA7B1"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts idle: the row is visible, the bars are stopped and the text is hidden.
        reset();
    }

    private void showText(String text) {
        setVisibility(VISIBLE);
        loading.stopLoading();
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(VISIBLE);
        loading.stopLoading();
        textView.setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        loading.startLoading();
    }

    public void showError() {
        showText("加载失败");
    }

    public void showNoMore() {
        showText("没有更多了");
    }

    public void hide() {
        loading.stopLoading();
        setVisibility(View.GONE);
    }
}
