package com.cynemex.adapter;

import android.view.View;

/**
 * Click on an adapter row or on a child view of a row. position is the index of item in the
 * adapter's data, header rows not counted.
 */
public interface OnClickListener<T> {
    /**
     * item is the element found at position when the row was last bound.
     */
    void onClick(int position, View view, T item);
}
