/*
 * Connects BirthdayActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view, assigns it to the target's field, and wires both
 * buttons to onViewClicked. unbind reverses all of it and refuses a second call.
 */
package com.garroren.view.birthday;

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

public class BirthdayActivity_ViewBinding implements Unbinder {
  private BirthdayActivity target;

  /**
   * Kept so unbind can detach the click listener from the create button.
   */
  private View createButtonView;

  private View deleteButtonView;

  @UiThread
  public BirthdayActivity_ViewBinding(final BirthdayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    createButtonView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleTe, "field 'btnDeleTe' and method 'onViewClicked'");
    target.btnDeleTe = Utils.castView(view, R.id.btnDeleTe, "field 'btnDeleTe'", Button.class);
    deleteButtonView = view;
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
    BirthdayActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.btnCreate = null;
    target.btnDeleTe = null;
    target.mList = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
