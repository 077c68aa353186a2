/*
 * Wires UserlistActivity's layout into its package-private fields and click handler. The
 * constructor looks each view up in source and assigns it directly. It keeps the three clickable
 * views so their listeners can be detached later.
 */
package com.garroren.view.userlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

/**
 * Binds the three views and sends clicks from searchView, searchLayout and companyDropDown to
 * onViewClicked. unbind() reverses all of it.
 */
public class UserlistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserlistActivity target;

  private View viewSearchView;

  private View viewSearchLayout;

  private View viewCompanyDropDown;

  @UiThread
  public UserlistActivity_ViewBinding(final UserlistActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception ButterKnife throws when the id is absent from
    // source or the view has the wrong type.
    target.companyText = Utils.findRequiredViewAsType(source, R.id.companyText, "field 'companyText'", TextView.class);
    target.csplit = Utils.findRequiredView(source, R.id.csplit, "field 'csplit'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
    viewSearchView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked. All
    // three views share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onViewClicked'");
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyDropDown, "method 'onViewClicked'");
    viewCompanyDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any repeated call stops at the check above.
    this.target = null;

    target.companyText = null;
    target.csplit = null;
    target.mList = null;

    // The anonymous listeners capture target, so removing them stops the views from holding a
    // reference to the activity.
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewCompanyDropDown.setOnClickListener(null);
    viewCompanyDropDown = null;
  }
}
