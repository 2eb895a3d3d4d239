package com.cynemex.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * List adapter with one item layout, an optional header row above the items and an optional
 * footer row below them. Subclasses bind a row by overriding onBind or convert; layoutPosition
 * there is the index in the data, header not counted. Every change to the data notifies the whole
 * list.
 */
public class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Item rows use type 0. Header and footer types stay clear of XRecyclerViewAdapter's 1000.
     */
    private static final int TYPE_HEADER = 2001;
    private static final int TYPE_FOOTER = 2002;

    /**
     * mData and data are the same list, so subclasses may read either.
     */
    protected List<T> mData;
    protected List<T> data;

    private final Context context;
    private final int layoutId;
    private View headerView;
    private View footerView;
    /**
     * addHeaderView and addFooterView raise these by 2 on each call, so header types stay odd
     * (2003, 2005, …) and footer types even (2004, 2006, …), and the two never collide.
     */
    private int headerType = TYPE_HEADER;
    private int footerType = TYPE_FOOTER;
    private OnClickListener<T> onItemClickListener;
    private final SparseArray<OnClickListener<T>> childClickListeners = new SparseArray<>();

    public SuperAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        this.context = context;
        this.mData = data;
        this.data = data;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 items and no footer give 4 rows.
        return getHeaderCount() + data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return headerType;
        }
        // Only the last row can be the footer, since a footer adds at most one row.
        if (position >= getHeaderCount() + data.size()) {
            return footerType;
        }
        return 0;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            return new SuperViewHolder(headerView);
        }
        if (viewType == footerType) {
            return new SuperViewHolder(footerView);
        }
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == headerType || viewType == footerType) {
            return;
        }
        // The header shifts rows by one: with a header, adapter position 1 is data index 0.
        final int index = position - getHeaderCount();
        final T item = data.get(index);
        onBind(holder, viewType, index, item);
        if (onItemClickListener != null) {
            // index and item are captured at bind time. Every data change notifies the whole list,
            // so rows are rebound and these listeners stay current.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(index, v, item));
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            View child = holder.getView(childClickListeners.keyAt(i));
            final OnClickListener<T> listener = childClickListeners.valueAt(i);
            // Rows whose layout lacks the child id get no listener.
            if (child != null) {
                child.setOnClickListener(v -> listener.onClick(index, v, item));
            }
        }
    }

    /**
     * Subclasses override either this method or convert; this one only forwards.
     */
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item) {
        convert(holder, viewType, layoutPosition, item);
    }

    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, T item) {
    }

    public void setOnItemClickListener(OnClickListener<T> listener) {
        this.onItemClickListener = listener;
        // Listeners are set only in onBindViewHolder, so all rows are rebound to pick up the new
        // one.
        notifyDataSetChanged();
    }

    /**
     * Clicks on the child view childViewId of any row.
     */
    public void setOnClickListener(@IdRes int childViewId, OnClickListener<T> listener) {
        childClickListeners.put(childViewId, listener);
        notifyDataSetChanged();
    }

    /**
     * One header row; a second call replaces it.
     */
    public void addHeaderView(View view) {
        headerView = view;
        // A fresh type per call keeps RecyclerView from reusing a cached holder that still wraps
        // the previous header view.
        headerType += 2;
        notifyDataSetChanged();
    }

    /**
     * One footer row; a second call replaces it.
     */
    public void addFooterView(View view) {
        footerView = view;
        // Even types from 2004 upward; see addHeaderView.
        footerType += 2;
        notifyDataSetChanged();
    }

    public void setAll(List<T> items) {
        // The list is cleared in place, so mData and the caller's list see the change; the list
        // given to the constructor must be mutable.
        data.clear();
        addAll(items);
    }

    public void replaceAll(List<T> items) {
        setAll(items);
    }

    public void addAll(List<T> items) {
        // A null list adds nothing, but the list is still notified.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
