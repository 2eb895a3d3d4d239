/*
 * Turns SuperAdapter's convert callback into an overridable onBindItemHolder hook with the same
 * arguments, passing layoutPosition as position. The default hook does nothing.
 */
package com.cynemex.view.refreshview;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * Adapter for ExRefreshView and XRecyclerView lists; subclasses may bind in onBindItemHolder.
 */
public class RefreshAdapter<T> extends SuperAdapter<T> {

    public RefreshAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, T item) {
        onBindItemHolder(holder, viewType, layoutPosition, item);
    }

    public void onBindItemHolder(SuperViewHolder holder, int viewType, int position, T item) {
    }
}
