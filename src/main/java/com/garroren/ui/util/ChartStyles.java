/*
 * Applies a fixed visual setup to bar and pie charts from the MPAndroidChart library. The bar
 * chart gets scaling, dragging and pinch zoom turned off, grey no-data text, and left-axis labels
 * cut to whole numbers. The pie chart gets a white hole at radius 62 inside a translucent white
 * circle at 66, a starting rotation of -30 degrees, and no tap highlighting. Both methods only set
 * properties on the chart passed in and keep no state of their own.
 */
package com.garroren.ui.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartStyles {

    public static void styleBarChart(BarChart chart) {
        chart.setDrawBarShadow(false);
        chart.getDescription().a(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);

        // 隐藏☰标识
        chart.getLegend().a(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setFitBars(false);
        chart.setNoDataText("无数据");
        chart.setNoDataTextColor(Color.GRAY);

        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.b(true);
        xAxis.d(true);
        xAxis.c(Color.LTGRAY);
        xAxis.c(false);
        xAxis.a(true);
        xAxis.a(Color.GRAY);
        xAxis.a(8f);
        xAxis.c(1f);

        YAxis left = chart.getAxisLeft();
        left.a(true);
        left.e(true);
        left.d(true);
        left.a(Color.GRAY);
        left.d(Color.LTGRAY);
        left.c(true);
        left.b(0f);

        left.b(false);

        // y轴显示整数
        left.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.a(false);
    }

    public static void stylePieChart(PieChart mChart) {
        // 是否显示中间的空心
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        // 中间空心是否出现在图层下面
        mChart.setDrawSlicesUnderHole(true);
        mChart.getDescription().a(false);

        // 隐藏☰标识
        mChart.getLegend().a(false);

        mChart.setRotationEnabled(true);
        // Rotation stays enabled, so users can spin the pie from this starting angle.
        mChart.setRotationAngle(-30);

        mChart.setDrawEntryLabels(true);
        mChart.setEntryLabelColor(Color.DKGRAY);
        mChart.setEntryLabelTextSize(10f);

        mChart.setHighlightPerTapEnabled(false);

        // 中间空心的半径百分比 0~100
        mChart.setHoleRadius(62);
        // 是否绘制中间的文本
        mChart.setDrawCenterText(false);

        // An empty no-data text leaves the pie area blank when there is no data, unlike the bar
        // chart's grey message.
        mChart.setNoDataText("");
        mChart.setNoDataTextColor(Color.GRAY);

        mChart.setTransparentCircleColor(Color.WHITE);
        // Alpha 110 out of 255 is about 43 percent opaque.
        mChart.setTransparentCircleAlpha(110);
        // 半透明圈
        mChart.setTransparentCircleRadius(66);
    }
}
