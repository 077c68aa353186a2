/*
 * Lets ButterKnife place the list view from source into VisitCategoryActivity's mList field.
 * findRequiredViewAsType throws if the id is missing or the view is not a VRecyclerView.
 */
package com.garroren.view.visit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garroren.component.VRecyclerView;
import com.govern.cadre.staff.R;

/**
 * Binds only the list. unbind() clears it and throws if it is called a second time.
 */
public class VisitCategoryActivity_ViewBinding implements Unbinder {
  private VisitCategoryActivity target;

  @UiThread
  public VisitCategoryActivity_ViewBinding(VisitCategoryActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", VRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls mList so the activity no longer holds the view after unbinding.
    target.mList = null;
  }
}
