/*
 * Binds StatisticsActivity's six view fields from the layout and clears them again. The
 * constructor looks up each id in the source view and casts it, failing with an error that names
 * the field when a view is missing or has another type. unbind sets every field to null and may
 * run only once.
 */
package com.garroren.view.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.govern.cadre.staff.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity activity;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.activity = target;

    target.cadreCount = Utils.findRequiredViewAsType(source, R.id.cadreCount, "field 'cadreCount'", TextView.class);
    target.branchCount = Utils.findRequiredViewAsType(source, R.id.branchCount, "field 'branchCount'", TextView.class);
    target.retireBar = Utils.findRequiredViewAsType(source, R.id.retireBar, "field 'retireBar'", PieChart.class);
    target.branchBar = Utils.findRequiredViewAsType(source, R.id.branchBar, "field 'branchBar'", PieChart.class);
    target.sexBar = Utils.findRequiredViewAsType(source, R.id.sexBar, "field 'sexBar'", PieChart.class);
    target.ageBar = Utils.findRequiredViewAsType(source, R.id.ageBar, "field 'ageBar'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.activity;
    // The reference is set to null right after this check, so a second unbind call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.cadreCount = null;
    target.branchCount = null;
    target.retireBar = null;
    target.branchBar = null;
    target.sexBar = null;
    target.ageBar = null;
  }
}
