/*
 * Butter Knife binding for ReciverFragment: the constructor looks up the RecyclerView and the
 * SmartRefreshLayout by id in the inflated view and stores them in the fragment's fields, and
 * unbind sets them back to null. findRequiredViewAsType throws when either view is missing or has
 * another type.
 */
package com.garroren.view.filebox.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReciverFragment_ViewBinding implements Unbinder {
  private ReciverFragment target;

  @UiThread
  public ReciverFragment_ViewBinding(ReciverFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReciverFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
