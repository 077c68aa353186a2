// Stand-in for MPAndroidChart data.PieDataSet (g slice space; e/d/f value line part-1 offset %, part-1 length, part-2 length; c(float) value line width; d(boolean) slice colour as line colour; c(boolean) variable line length; a/b(ValuePosition) label / value position).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    // in dp
    private float mSliceSpace = 0f;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    // in dp
    private float mValueLineWidth = 1f;
    private boolean mUsingSliceColorAsValueLineColor = false;
    private boolean mValueLineVariableLength = true;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * The library clamps slice space to between 0 and 20 dp; this stub keeps any value.
     */
    public void g(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    public void e(float percentage) {
        mValueLinePart1OffsetPercentage = percentage;
    }

    public void d(float length) {
        mValueLinePart1Length = length;
    }

    public void f(float length) {
        mValueLinePart2Length = length;
    }

    public void c(float widthDp) {
        mValueLineWidth = widthDp;
    }

    public void d(boolean enabled) {
        mUsingSliceColorAsValueLineColor = enabled;
    }

    public void c(boolean enabled) {
        mValueLineVariableLength = enabled;
    }

    public void a(ValuePosition position) {
        mXValuePosition = position;
    }

    public void b(ValuePosition position) {
        mYValuePosition = position;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public float getValueLineWidth() {
        return mValueLineWidth;
    }

    public boolean isUsingSliceColorAsValueLineColor() {
        return mUsingSliceColorAsValueLineColor;
    }

    public boolean isValueLineVariableLength() {
        return mValueLineVariableLength;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
