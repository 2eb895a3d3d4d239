/*
 * Creates its own RecyclerView inside a swipe refresh layout and sends both pull refresh and
 * end-of-list paging to one listener. A pull clears noMoreData before onRefresh is called. When
 * scrolling stops at the bottom, loadMore turns on the spinner and calls onLoadMore. The
 * refreshing flag is the shared guard against overlapping requests.
 */
package com.cynemex.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pull-to-refresh list. When the list is scrolled to its end it asks the listener for the next
 * page and shows the refresh spinner until setRefreshing(false); after setNoMoreData(true) it asks
 * no more until the next pull refresh.
 */
public class ExRefreshView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RefreshViewListener listener;
    private boolean noMoreData;

    public ExRefreshView(Context context) {
        this(context, null);
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            noMoreData = false;
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // canScrollVertically(1) is false at the bottom. Checking only on the idle state
                // fires once per stop, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // isRefreshing blocks a page request while a refresh or an earlier page is still running.
        // Setting refreshing before the callback keeps a re-entry from requesting again.
        if (listener != null && listener.isLoadMoreEnabled() && !noMoreData && !isRefreshing()) {
            setRefreshing(true);
            listener.onLoadMore();
        }
    }

    public void setRefreshListener(RefreshViewListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RefreshAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
