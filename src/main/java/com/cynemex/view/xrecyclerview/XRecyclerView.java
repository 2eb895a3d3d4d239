/*
 * Combines pull-to-refresh with load-more paging around a RecyclerView it creates and adds to
 * itself. A pull calls onRefresh, which turns load-more off and forwards to the listener. When
 * scrolling stops after a downward scroll with the last item shown, onLoadMore puts the footer in
 * its loading state and forwards as well. The caller reports results through refreshComplete,
 * setLoadComplete, loadMoreFailed or setLoadNoMore, which update loadEnabled, loadingMore and the
 * footer held by the wrapping adapter. setAdapter must run before any of these, since they all
 * reach the footer through that adapter.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, IXRecyclerViewListener {
    private RecyclerView recyclerView;
    private IXRecyclerViewListener listener;
    /**
     * Gates the load-more check; it is turned off during a refresh and once no more data is
     * reported.
     */
    private boolean loadEnabled = true;
    private boolean loadingMore = false;
    /**
     * Direction of the latest scroll, set in onScrolled and read when scrolling stops.
     */
    private boolean scrollingDown = false;

    private XRecyclerViewAdapter adapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        setupListeners();
    }

    private void setupListeners() {
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Each attach makes the list full width and as tall as its content.
                recyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loadEnabled && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    int lastCompletePosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        lastCompletePosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastCompletePosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        int[] into = new int[spanCount];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                        // Staggered layouts report one last position per span, and the greatest of
                        // them is the last item shown.
                        lastCompletePosition = findMax(into);
                    }

                    // The count comes from the wrapping adapter, so it includes the footer when
                    // one is set. With 20 items plus a footer it is 21, and showing position 20
                    // triggers a load.
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // Requiring a downward scroll and no load in progress keeps upward scrolls and
                    // repeated idle events from starting a second load.
                    if (lastCompletePosition == totalItemCount - 1 && scrollingDown && !loadingMore) {
                        onLoadMore();
                    }
                }
            }

            private int findMax(int[] lastPositions) {
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy >= 0;
            }
        });
        setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        startLoadMore();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
        // Re-enables the load-more that onRefresh turned off and returns the footer to its idle
        // state.
        loadEnabled = true;
        adapter.getFooterView().reset();
    }

    public void loadMoreFailed() {
        refreshComplete();
        loadingMore = false;
        // refreshComplete resets the footer first, so showError has to come after it to stay
        // visible.
        adapter.getFooterView().showError();
    }

    public void startLoadMore() {
        loadingMore = true;
        adapter.getFooterView().showLoading();
    }

    public void setLoadNoMore() {
        loadingMore = false;
        loadEnabled = false;
        adapter.getFooterView().hide();
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        // Turning load-more off stops a scroll to the end from starting a load while the refresh
        // runs; refreshComplete turns it back on.
        loadEnabled = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = new XRecyclerViewAdapter(getContext(), adapter);
        // Every change in the wrapped adapter, item ranges included, reaches the wrapper as a full
        // data set change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                XRecyclerView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                XRecyclerView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                XRecyclerView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                XRecyclerView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                XRecyclerView.this.adapter.notifyDataSetChanged();
            }
        });
        // Whether a footer exists is fixed from loadEnabled at this moment; later changes only
        // alter the footer's state.
        this.adapter.setHasFooter(loadEnabled);
        // The wrapper's grid span setup reads the layout manager when it is attached here, so a
        // grid's full-width footer needs setLayoutManager to have run first.
        recyclerView.setAdapter(this.adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * With noMore true, load-more stays off and the no-more footer is shown; with false, load-more
     * is re-enabled and the footer is reset.
     */
    public void setLoadComplete(boolean noMore) {
        loadingMore = false;
        if (noMore) {
            loadEnabled = false;
            adapter.getFooterView().showNoMore();
        } else {
            loadEnabled = true;
            adapter.getFooterView().reset();
        }
    }

    public void setNoMoreData() {
        setLoadComplete(true);
    }

    /**
     * Ends a pull refresh and a load-more that are running.
     */
    public void stopLoading() {
        if (isRefreshing()) {
            refreshComplete();
        }
        if (loadingMore) {
            // setLoadComplete(false) clears loadingMore, turns load-more back on and resets the
            // footer.
            setLoadComplete(false);
        }
    }

    public void setLoadEnable(boolean enable) {
        this.loadEnabled = enable;
        if (!enable) {
            adapter.getFooterView().hide();
        }
    }

    public void setXRecyclerViewListener(IXRecyclerViewListener listener) {
        this.listener = listener;
    }
}
