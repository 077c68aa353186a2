/*
 * Binds GoldenListActivity's list and refresh layout by id, throwing when either is missing or has
 * another type. unbind sets both fields to null and fails if it is called a second time. Only
 * these two views are bound here.
 */
package com.garroren.view.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldenListActivity_ViewBinding implements Unbinder {
  private GoldenListActivity activity;

  @UiThread
  public GoldenListActivity_ViewBinding(GoldenListActivity target, View source) {
    this.activity = target;

    // The message string names the field, so a missing id can be traced to it.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
