/*
 * Wraps another adapter and appends one footer row after its items. Counts, view types, holders
 * and binding go to the wrapped adapter for every position before the footer, so positions map one
 * to one. The footer position gets TYPE_FOOTER and a holder around the XFooterView made in the
 * constructor. Grid and staggered layouts are set up so the footer spans the full width, and item
 * clicks and long clicks go to onItemClickListener with the bound position.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The wrapped adapter's own view types must differ from this value, or its rows would get
     * footer holders and skip binding.
     */
    private static final int TYPE_FOOTER = 1000;
    private boolean hasFooter = true;

    private final RecyclerView.Adapter wrappedAdapter;
    private XFooterView footerView;
    private OnItemClickListener onItemClickListener;

    public XRecyclerViewAdapter(Context context, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        footerView = new XFooterView(context);
    }

    private boolean isFooterPosition(int position) {
        // With a footer, only the last position matches. Without one, the bound equals
        // getItemCount, so no valid position matches. For example, 5 items plus a footer give a
        // count of 6, and only position 5 is the footer.
        return position >= getItemCount() - getFooterCount();
    }

    private int getFooterCount() {
        return hasFooter ? 1 : 0;
    }

    public XFooterView getFooterView() {
        return footerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setHasFooter(boolean hasFooterViewHolder) {
        this.hasFooter = hasFooterViewHolder;
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span of its row, while items take one each.
                    return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer rows are not bound here; the footer's state is set through getFooterView.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            wrappedAdapter.onBindViewHolder(holder, position);
            // Both listeners capture the position at bind time and are set again on each bind. The
            // long click is consumed by returning true.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same footerView instance.
        return viewType == TYPE_FOOTER ? new HeaderBottomHolder(footerView) : wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered layouts have no span lookup, so the footer is marked full-span when it
        // attaches instead.
        if (isFooterPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.setFullSpan(true);
            }
        }
    }

    private class HeaderBottomHolder extends RecyclerView.ViewHolder {

        HeaderBottomHolder(View itemView) {
            super(itemView);
        }
    }
}
