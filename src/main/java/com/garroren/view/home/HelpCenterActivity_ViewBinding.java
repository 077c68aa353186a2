/*
 * Butter Knife binding for HelpCenterActivity. The constructor fills the list and the refresh
 * layout, and binds the callManage button both as a field and as a debounced click target for
 * onViewClicked. unbind runs once: it nulls the fields and detaches the listener.
 */
package com.garroren.view.home;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View callManageView;

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // callManage is looked up once, then cast into mCallManage and given the listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.callManage, "field 'mCallManage' and method 'onViewClicked'");
    target.mCallManage = Utils.castView(view, R.id.callManage, "field 'mCallManage'", Button.class);
    callManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // The target is nulled before the fields, so only the first unbind succeeds and a repeated
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
    target.mCallManage = null;

    callManageView.setOnClickListener(null);
    callManageView = null;
  }
}
