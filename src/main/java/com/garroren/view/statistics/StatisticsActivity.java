/*
 * Shows a statistics screen with two count labels, three pie charts and one age bar chart, all
 * filled from one report. setupTransition styles the charts and sets both counts to "0". initData
 * then calls loadStatistics, whose observer passes a result with code 1 to renderCounts.
 * renderCounts writes the two counts and hands each list to setupPieChart or setupAgeChart. A
 * chart whose list is reported empty gets no new data. The view fields are assigned by
 * StatisticsActivity_ViewBinding from the ids in their BindView annotations.
 */
package com.garroren.view.statistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.garroren.ui.util.ChartStyles;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.staff.ReportCountInfo;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.cadreCount)
    TextView cadreCount;
    @BindView(R.id.branchCount)
    TextView branchCount;
    @BindView(R.id.retireBar)
    PieChart retireBar;  // 退休率
    @BindView(R.id.branchBar)
    PieChart branchBar;
    @BindView(R.id.sexBar)
    PieChart sexBar; // 性别统计
    @BindView(R.id.ageBar)
    BarChart ageBar; // 年龄统计

    /**
     * No extras are added, which is why parseIntent has nothing to read.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,StatisticsActivity.class));
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("统计分析");
        setNavigationBack();
        hideTitleDivider();
        // Both labels keep showing "0" until a report with code 1 arrives, so after a failed
        // request they stay at "0".
        cadreCount.setText("0");
        branchCount.setText("0");
        // The three pie charts share one base style; their slice colours are chosen per chart
        // later, in setupPieChart.
        ChartStyles.stylePieChart(retireBar);
        ChartStyles.stylePieChart(branchBar);
        ChartStyles.stylePieChart(sexBar);

        ChartStyles.styleBarChart(ageBar);

    }

    /**
     * Expects getCarderAndPartyCount to hold at least two entries: index 0 feeds the cadre count
     * and index 1 the branch count. With fewer entries, get throws IndexOutOfBoundsException. The
     * last argument of each pie call picks its colour pair, and the sex chart passes 3, so it
     * falls to the else branch.
     */
    private void renderCounts(ReportCountInfo info){
        // The value is turned into a String before it reaches setText.
        cadreCount.setText(info.getCarderAndPartyCount().get(0).getValue() + "");
        branchCount.setText(info.getCarderAndPartyCount().get(1).getValue() + "");

        setupPieChart(retireBar,info.getDepartureAndRetireCount(),1);
        setupPieChart(branchBar,info.getDepartureAndRetirePartyCount(),2);
        setupPieChart(sexBar,info.getManAndWomanCount(),3);

        setupAgeChart(info.getAgeRangeCount());

    }

    // type selects the colour pair: 1 and 2 for the departure charts, anything else for the sex chart
    private void setupPieChart(PieChart mChartView, List<ReportCountInfo.EntityInfo> data,int type){
        // When the list is empty the method returns before building anything, so the chart keeps
        // no new data.
        if(StringUtils.isEmpty(data)) {
            mChartView.e();
            return;
        }

        List<Integer> colors = new ArrayList<>();
        // Example: the retire chart passes type 1 and gets its own pair, while any type other than
        // 1 or 2 gets the last pair.
        if(type == 1){
            colors.add(Color.parseColor("#FD676A"));
            colors.add(Color.parseColor("#22CCCB"));
        }else if(type == 2){
            colors.add(Color.parseColor("#FD676A"));
            colors.add(Color.parseColor("#6bb9f9"));
        }else{
            colors.add(Color.parseColor("#20cb9a"));
            colors.add(Color.parseColor("#FD676A"));
        }

        // Each element becomes one slice in list order, with getValue as its size and getName as
        // its label, so slice i takes colour i.
        List<PieEntry> entries = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            ReportCountInfo.EntityInfo info = data.get(i);
            entries.add(new PieEntry(info.getValue(),info.getName()));
        }
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.a(colors);
        dataSet.d(true);
        dataSet.c(true);
        dataSet.b(10f);
        dataSet.g(1.0f);
        dataSet.e(100f);
        dataSet.d(0.3f);
        dataSet.f(1.2f);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);  // 实体外部显示
        dataSet.a(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.c(1.0f);

        PieData sData = new PieData(dataSet);
        sData.a(true);
        // Values are cast to int for display, which truncates toward zero: 12.0 shows as "12" and
        // 3.7 as "3".
        sData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return String.valueOf((int)v);
            }
        });

        mChartView.setData(sData);
        // postInvalidate asks for a redraw on the UI thread and may be called from any thread.
        mChartView.postInvalidate();
    }

    /**
     * Draws one bar per age range, at x = list index. If the chart already holds a dataset it is
     * updated in place; otherwise new chart data is built.
     */
    private void setupAgeChart(List<ReportCountInfo.EntityInfo> data){
        if(StringUtils.isEmpty(data)) {
            ageBar.e();
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            ReportCountInfo.EntityInfo info = data.get(i);
            // The element itself is stored with the entry, and x is its position, so the first
            // range sits at x 0.
            BarEntry entry = new BarEntry(i, info.getValue(), info);
            entries.add(entry);
        }

        // Five colours are given to the bar dataset, one per colour slot.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#6bb9f9"));
        colors.add(Color.parseColor("#20cb9a"));
        colors.add(Color.parseColor("#22cccb"));
        colors.add(Color.parseColor("#fda85a"));
        colors.add(Color.parseColor("#c37fc8"));

        // This branch is taken when the chart already has at least one dataset: the first one gets
        // the new colours and entries and is then notified. The x-axis formatter is not replaced
        // here, so it keeps reading the list it captured when the chart was first built.
        if (ageBar.getData() != null && ((BarData) ageBar.getData()).b() > 0) {
            IBarDataSet set = ((BarData) ageBar.getData()).a(0);
            ((BarDataSet) set).a(colors);
            ((BarDataSet) set).b(entries);
            ((BarDataSet) set).I0();
            ((BarData) ageBar.getData()).j();
            ageBar.m();
        } else {
            // First render: a new dataset and BarData are created, and the axis label formatter is
            // installed.
            BarDataSet set = new BarDataSet(entries, "");
            set.a(colors);
            set.b(false);

            BarData sData = new BarData(set);
            sData.a(false);
            sData.b(Color.GRAY);
            sData.a(0.6f);

            ageBar.getXAxis().e(data.size());
            // Maps an axis value to a range name. Example: 2.0 gives index 2 and the name of the
            // third range, while negative or too-large indices give an empty label.
            ageBar.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int)value;
                    if(index >= 0 && index < data.size()){
                        ReportCountInfo.EntityInfo info = data.get(index);
                        return info.getName();
                    }
                    return "";
                }
            });

            ageBar.setData(sData);
        }

        // Both branches reach this redraw; the empty-list case has already returned.
        ageBar.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initData() {
        loadStatistics();
    }

    private void loadStatistics(){
        // bindToLifecycle ties the subscription to the activity's lifecycle, so the result is not
        // delivered after the activity ends.
        CadreRepository.getInstance().fetchReportCount()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ReportCountInfo>() {
                    @Override
                    public void onResult(@NonNull int code, String message, ReportCountInfo result) {
                        // Only code 1 counts as success, and the result is passed to renderCounts
                        // without further checks; any other code is logged and its message is
                        // shown to the user.
                        if(code == 1){
                            renderCounts(result);
                        }else{
                            Timber.e(message);
                            showMessage(message);
                        }
                    }
                });
    }
}
