package com.cynemex.view.refreshview;

/**
 * Callbacks of ExRefreshView. isLoadMoreEnabled is asked each time the list reaches its end.
 */
public interface RefreshViewListener {
    void onRefresh();

    void onLoadMore();

    /**
     * Return false to stop load more requests; pull refresh still calls onRefresh.
     */
    default boolean isLoadMoreEnabled() {
        return true;
    }
}
