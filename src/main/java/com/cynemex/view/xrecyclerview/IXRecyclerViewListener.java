/*
 * Declares two callbacks, one to refresh a list and one to load more.
 */
package com.cynemex.view.xrecyclerview;

public interface IXRecyclerViewListener {
    void onRefresh();

    void onLoadMore();
}
