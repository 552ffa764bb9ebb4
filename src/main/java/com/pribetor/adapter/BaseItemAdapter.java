package com.pribetor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * ArrayAdapter over one row layout, which subclasses inflate through getResource().
 */
public abstract class BaseItemAdapter<T> extends ArrayAdapter<T> {

    /**
     * Kept here because ArrayAdapter does not expose the layout id it was given.
     */
    private final int resource;

    public BaseItemAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }
}
