/*
 * Serves an array's items by index as text; a null array counts as empty.
 */
package com.lorderel.mbapp.common.wheel.widget.adapters;

import android.content.Context;

/** The items of a wheel, shown as their strings. */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // Any index outside the array, or any index when the array is null, yields empty text; a
        // null element becomes "null".
        return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : "";
    }
}
