/*
 * Connects HelpActivity to its layout. It finds both buttons, the list and the refresh layout and
 * stores them in the activity's fields. Both buttons send clicks to the activity's onViewClicked,
 * which checks the view id to tell them apart. unbind sets every field back to null and removes
 * both click listeners; it throws if called again.
 */
package com.garroren.view.help;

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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept only so unbind can remove the click listener from the create button.
   */
  private View createView;

  /**
   * Kept only so unbind can remove the click listener from the delete button.
   */
  private View deleteView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The button is needed both as a field and as a click source, so it is found once with
    // findRequiredView and then cast separately.
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    createView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a double
    // tap does not open two forms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleTe, "field 'btnDeleTe' and method 'onViewClicked'");
    target.btnDeleTe = Utils.castView(view, R.id.btnDeleTe, "field 'btnDeleTe'", Button.class);
    deleteView = view;
    // Same routing for the delete button; onViewClicked tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreate = null;
    target.btnDeleTe = null;
    target.mList = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    createView.setOnClickListener(null);
    createView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
