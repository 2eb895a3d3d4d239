/*
 * Row holder used by SuperAdapter. It caches child views by id in a SparseArray, so each
 * findViewById runs once per holder. Its setters return the holder, so calls can be chained inside
 * a subclass's convert.
 */
package com.cynemex.adapter.internal;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one row; child views are looked up once and kept by id.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // On a miss the lookup result is stored even when it is null, so an id absent from the row
        // is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: the caller's declared type decides it, and a mismatch fails with
        // ClassCastException where the result is assigned.
        return (V) view;
    }

    public View findViewById(@IdRes int viewId) {
        return getView(viewId);
    }

    public SuperViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public SuperViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResId);
        return this;
    }
}
