// Stand-in for MPAndroidChart interfaces.datasets.IBarDataSet: the type BarData hands out its data sets as.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
