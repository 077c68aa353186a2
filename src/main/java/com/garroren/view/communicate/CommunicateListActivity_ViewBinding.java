/*
 * Looks up the RecyclerView and the SmartRefreshLayout of CommunicateListActivity by id and
 * assigns them into its fields; a missing view or a view of the wrong type makes the lookup throw.
 * unbind nulls those fields and may run only once, because a second call finds target already null
 * and throws IllegalStateException.
 */
package com.garroren.view.communicate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicateListActivity_ViewBinding implements Unbinder {
  private CommunicateListActivity target;

  @UiThread
  public CommunicateListActivity_ViewBinding(CommunicateListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
