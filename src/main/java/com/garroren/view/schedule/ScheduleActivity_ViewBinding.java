/*
 * Attaches ScheduleActivity's list, create button and refresh layout, found by id under a root
 * view, and detaches them again. The constructor requires each view to exist with the stated type.
 * unbind nulls the same three fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.garroren.view.schedule;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it becomes null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.btnCreate = null;
    target.mRefreshLayout = null;
  }
}
