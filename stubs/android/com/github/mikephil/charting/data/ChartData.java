// Stand-in for MPAndroidChart data.ChartData (b() getDataSetCount, a(int) getDataSetByIndex, j() notifyDataChanged, a(boolean) setDrawValues, b(int) setValueTextColor); the value settings go to every data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    private float mYMin;
    private float mYMax;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        j();
    }

    /**
     * Only the y range is found here; the library's notifyDataChanged also finds the x range and a
     * range for each axis.
     */
    public void j() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                mYMin = Math.min(mYMin, set.getYMin());
                mYMax = Math.max(mYMax, set.getYMax());
            }
        }
    }

    public int b() {
        return mDataSets.size();
    }

    public T a(int index) {
        return mDataSets.get(index);
    }

    public void a(boolean enabled) {
        for (T set : mDataSets) {
            set.mDrawValues = enabled;
        }
    }

    public void b(int color) {
        for (T set : mDataSets) {
            set.mValueTextColor = color;
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : mDataSets) {
            set.mValueFormatter = formatter;
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
