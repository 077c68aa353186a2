/*
 * Fills ActivitySelectCompany's list, all-button and icon fields from the inflated layout. It
 * routes all-button clicks to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener and may run only once.
 */
package com.garroren.view.filebox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class ActivitySelectCompany_ViewBinding implements Unbinder {
  private ActivitySelectCompany target;

  private View btnAllView;

  @UiThread
  public ActivitySelectCompany_ViewBinding(final ActivitySelectCompany target, View source) {
    this.target = target;

    View view;
    target.allImage = Utils.findRequiredViewAsType(source, R.id.allImage, "field 'allImage'", ImageView.class);
    // The description string names both the field and the method, so a missing view reports both
    // uses of it.
    view = Utils.findRequiredView(source, R.id.btnAll, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btnAll, "field 'btnAll'", LinearLayout.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list needs only a field and no click handler, because row clicks go through the
    // adapter's item listener.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectCompany target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allImage = null;
    target.btnAll = null;
    target.mList = null;

    // The button view is kept so that its listener can be removed here, after the target's fields
    // are already null.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
