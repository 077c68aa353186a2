// Stand-in for MPAndroidChart charts.PieChart: draws the slices, the hole with its see-through ring, and the labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    // in dp
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    // Slices are always drawn first and the hole over them.
    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    // Turning by touch; this stand-in takes no touches.
    public void setRotationEnabled(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    // No centre text is ever set, so there is none to draw.
    public void setDrawCenterText(boolean enabled) {
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.a(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (total <= 0f) {
            return;
        }
        boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * (labelOutside || valueOutside ? 0.6f : 0.95f);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.FILL);
        // The gap becomes an angle of about sliceSpace dp of arc at the rim. The library uses no
        // gap when only one slice is visible, but this stub also cuts it from a lone slice.
        float spaceAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getY()) / total;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + spaceAngle / 2, Math.max(0f, sweep - spaceAngle), true, mPaint);
            angle += sweep;
        }
        // This stub draws the translucent circle whole, then the hole over it. The library draws
        // only the ring between them, and only when the ring's radius is larger than the hole's.
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }

        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = 360f * Math.abs(entry.getY()) / total;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(entry.getY()) : null;
            String label = mDrawEntryLabels ? entry.getLabel() : null;

            // inside: half way across the ring
            float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
            float insideR = (inner + radius) / 2;
            mPaint.setTextAlign(Paint.Align.CENTER);
            drawText(canvas, valueOutside ? null : value, labelOutside ? null : label, set, cx + insideR * cos, cy + insideR * sin);

            // outside: a two-part line from the slice to the text
            if ((valueOutside && value != null) || (labelOutside && label != null)) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1 + set.getValueLinePart1Length());
                float part2 = radius * set.getValueLinePart2Length() * (set.isValueLineVariableLength() ? Math.abs(sin) : 1f);
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                float x3 = cos >= 0 ? x2 + part2 : x2 - part2;
                mPaint.setStrokeWidth(dp(set.getValueLineWidth()));
                mPaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                drawText(canvas, valueOutside ? value : null, labelOutside ? label : null, set,
                        cos >= 0 ? x3 + dp(2) : x3 - dp(2), y2);
            }
        }
    }

    // The value, with the entry label on the line below it.
    private void drawText(Canvas canvas, String value, String label, PieDataSet set, float x, float y) {
        if (value != null) {
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            canvas.drawText(value, x, y, mPaint);
            y += dp(set.getValueTextSize());
        }
        if (label != null) {
            mPaint.setColor(mEntryLabelColor);
            mPaint.setTextSize(dp(mEntryLabelTextSize));
            canvas.drawText(label, x, y, mPaint);
        }
    }
}
