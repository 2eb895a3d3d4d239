package com.cynemex.view.wheel.adapter;

import android.content.Context;

/**
 * Wheel items from an array; each item is shown by its toString(), a null item as an empty row.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    /**
     * The context is not used, and the array is kept as given.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
