package com.pribetor.helper;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row's tag for the next bind.
 */
public final class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View view, int id) {
        // The tag must be unset or a SparseArray; any other tag makes this cast throw.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        // A child missing from the layout is stored as null and looked up again on the next call.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
