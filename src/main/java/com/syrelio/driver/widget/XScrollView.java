/*
 * A NestedScrollView that appends a load-more footer under its content and asks a listener for
 * more data when the user drags at the bottom. The footer is inflated and added during the first
 * measure pass, and until then hideFooter, showNoMore and setPullLoadEnable do nothing. A drag
 * that reaches the bottom shows the loading hint and schedules onLoadMore on the handler after
 * loadDelay milliseconds.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.driver.R;

/**
 * 可监听滑动的ScrollView
 */
public class XScrollView extends NestedScrollView {

    private XScrollViewListener listener;
    private TextView hintView;
    private boolean footerAdded;
    private View footerView;
    /**
     * Handler() binds to the looper of the thread that builds the view, so the delayed onLoadMore
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private final int loadDelay = 800;

    /**
     * 构造函数
     */
    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
    }

    public void addFooterView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_xscrollview_footer, null);
        footerView.setVisibility(GONE);
        hintView = (TextView) footerView.findViewById(R.id.hint);
        // The single scroll child must be a ViewGroup. The footer goes after that child's existing
        // children, at the very bottom of the scrolled content.
        ViewGroup scrollChild = (ViewGroup) getChildAt(0);
        scrollChild.addView(footerView, scrollChild.getChildCount());
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    public void showNoMore() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            hintView.setText(getContext().getResources().getString(R.string.no_more));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adding the footer here rather than in the constructor waits until children inflated from
        // XML are attached. The flag makes sure it happens only once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollY = this.getScrollY();
                // This check is skipped at the top, so content shorter than the view never
                // triggers a load.
                if (scrollY > 0) {
                    int height = getChildAt(0).getMeasuredHeight();
                    // Bottom test: a child height of 2000, a view height of 800 and a scrollY of
                    // 1200 give 2000 <= 2000, so the load is scheduled.
                    if (height <= scrollY + getHeight()) {
                        if (footerView != null) {
                            footerView.setVisibility(VISIBLE);
                            hintView.setText(getContext().getResources().getString(R.string.loading));
                        }
                        // Each qualifying move event replaces any pending callback, so one drag at
                        // the bottom posts only one.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onLoadMore();
                                }
                            }
                        }, loadDelay);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The superclass still handles every event, so scrolling works as usual.
        return super.onTouchEvent(ev);
    }

    public void setPullLoadEnable(boolean isEnable) {
        if (isEnable && footerView != null) {
            footerView.setVisibility(VISIBLE);
            hintView.setText(getContext().getResources().getString(R.string.loading));
        } else if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    public void setXScrollViewListener(XScrollViewListener l) {
        this.listener = l;
    }

    public interface XScrollViewListener {
        void onLoadMore();
    }
}
