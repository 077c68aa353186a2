// Stand-in for MPAndroidChart components.AxisBase (b/c/d/e(boolean): draw axis line / grid lines / labels, granularity on; c/d(int): axis line / grid colour; c(float) granularity; b(float) axis minimum; e(int) label count).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private boolean mGranularityEnabled = false;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private float mGranularity = 1f;
    private boolean mCustomAxisMin = false;
    private float mAxisMinimum = 0f;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;

    public void b(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void c(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void d(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void e(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void c(int color) {
        mAxisLineColor = color;
    }

    public void d(int color) {
        mGridColor = color;
    }

    public void c(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void b(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /**
     * The library holds the count between 2 and 25; this stub keeps any count.
     */
    public void e(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    // The formatter set, or one that prints the plain value.
    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : new ValueFormatter() {
        };
    }
}
