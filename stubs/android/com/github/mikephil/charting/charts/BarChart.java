// Stand-in for MPAndroidChart charts.BarChart: draws bars with a left value axis and an x axis of labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    // this stand-in draws no right axis
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // Highlighting, scaling, dragging and pinch zoom answer touches; this stand-in takes none.
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    // Bars are always laid out one per x step with half a step on each side.
    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        BarData data = mData;
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        // No top margin is added here; the library's YAxis adds spaceTop, 10% of the range by
        // default, above the highest value.
        float yMax = Math.max(data.getYMax(), yMin + 1f);
        // The library rounds the interval to a round figure; here the step is just the range over
        // labelCount minus 1, so values from 0 to 7 with 6 labels give a step of 1.4 and labels 0,
        // 1.4, 2.8 and so on.
        float step = (yMax - yMin) / Math.max(1, mAxisLeft.getLabelCount() - 1);
        if (mAxisLeft.isGranularityEnabled()) {
            step = Math.max(step, mAxisLeft.getGranularity());
        }
        yMax = yMin + step * (float) Math.ceil((yMax - yMin) / step);

        float xTextSize = dp(mXAxis.getTextSize());
        float yTextSize = dp(mAxisLeft.getTextSize());
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mPaint.setTextSize(yTextSize);
        float left = dp(8) + (yLabels ? mPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(yMax)) + dp(4) : 0);
        float right = getWidth() - dp(8);
        float top = dp(8) + (xLabels && !xAtBottom ? xTextSize + dp(4) : 0);
        float bottom = getHeight() - dp(8) - (xLabels && xAtBottom ? xTextSize + dp(4) : 0);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // left axis: grid lines and labels
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v = yMin; v <= yMax + step / 2; v += step) {
                float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                if (yLabels) {
                    mPaint.setColor(mAxisLeft.getTextColor());
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v), left - dp(4), y + yTextSize / 3, mPaint);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, bottom, mPaint);
            }
        }

        // bars, one x step per slot
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.b(); s++) {
            BarDataSet set = data.a(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
            }
        }
        int slots = (int) (xMax - xMin) + 1;
        float slotWidth = (right - left) / slots;
        float half = data.getBarWidth() * slotWidth / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.b(); s++) {
            BarDataSet set = data.a(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float cx = left + (entry.getX() - xMin + 0.5f) * slotWidth;
                float barTop = bottom - (Math.max(entry.getY(), yMin) - yMin) / (yMax - yMin) * (bottom - top);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(cx - half, top, cx + half, bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, barTop, cx + half, bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), cx, barTop - dp(2), mPaint);
                }
            }
        }

        // x axis: line, grid lines and at most getLabelCount() labels
        if (mXAxis.isEnabled()) {
            float axisY = xAtBottom ? bottom : top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(left, axisY, right, axisY, mPaint);
            }
            int every = (int) Math.ceil(slots / (float) Math.max(1, mXAxis.getLabelCount()));
            mPaint.setTextSize(xTextSize);
            for (int k = 0; k < slots; k++) {
                float cx = left + (k + 0.5f) * slotWidth;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(cx, top, cx, bottom, mPaint);
                }
                if (xLabels && k % every == 0) {
                    mPaint.setColor(mXAxis.getTextColor());
                    String label = mXAxis.getValueFormatter().getFormattedValue(xMin + k);
                    canvas.drawText(label, cx, xAtBottom ? bottom + dp(2) + xTextSize : top - dp(4), mPaint);
                }
            }
        }
    }
}
