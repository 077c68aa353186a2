/*
 * Passes each of RecyclerView's three view constructors straight through and overrides nothing, so
 * it can be declared in XML with or without a default style attribute.
 */
package com.garroren.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the app's layouts name; it behaves as the plain one.
 */
public class VRecyclerView extends RecyclerView {

    public VRecyclerView(Context context) {
        super(context);
    }

    public VRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
