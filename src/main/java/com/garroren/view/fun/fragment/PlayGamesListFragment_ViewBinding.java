/*
 * Finds the RecyclerView and refresh layout in the inflated fragment view and puts them into the
 * fragment's fields, then sets both fields back to null on unbind.
 */
package com.garroren.view.fun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garroren.component.VRecyclerView;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayGamesListFragment_ViewBinding implements Unbinder {
  private PlayGamesListFragment target;

  @UiThread
  public PlayGamesListFragment_ViewBinding(PlayGamesListFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the layout has no view with this id or the view is
    // of another type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", VRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGamesListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
