// Stand-in for MPAndroidChart data.DataSet (a(List) setColors, b(boolean) setDrawValues, b(float) setValueTextSize, b(List) setValues, I0() notifyDataSetChanged).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(Color.rgb(140, 234, 255));
    boolean mDrawValues = true;
    // in dp
    private float mValueTextSize = 17f;
    int mValueTextColor = Color.BLACK;
    ValueFormatter mValueFormatter;
    private float mYMin;
    private float mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        I0();
    }

    public void a(List<Integer> colors) {
        mColors = colors;
    }

    public void b(boolean enabled) {
        mDrawValues = enabled;
    }

    public void b(float size) {
        mValueTextSize = size;
    }

    public void b(List<T> values) {
        mValues = values;
        I0();
    }

    // Works out the value range again after the entries changed.
    public void I0() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    // Colours repeat when there are more entries than colours.
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /**
     * The library falls back to a one-decimal formatter; this stub prints String.valueOf, so 1.25
     * stays 1.25.
     */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : new ValueFormatter() {
        };
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
