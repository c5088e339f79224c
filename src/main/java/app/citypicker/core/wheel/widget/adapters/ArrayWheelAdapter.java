/*
 * Serves wheel items straight from the array it was given, without copying it, so later changes to
 * that array show up in the wheel.
 */
package app.citypicker.core.wheel.widget.adapters;

import android.content.Context;

import com.lljjcoder.citypickerview.widget.wheel.adapters.WheelViewAdapter;

/**
 * Wheel items from an array: the count and the text of each item.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    public final Context context;
    public final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null. With three items, index 3 gives null, and a null item
        // in range becomes the text "null".
        return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : null;
    }
}
