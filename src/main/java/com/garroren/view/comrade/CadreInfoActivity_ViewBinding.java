/*
 * Wires CadreInfoActivity's views by id: the info list, and the submit button, whose clicks go to
 * onViewClicked through ButterKnife's debouncing listener. unbind nulls both fields and detaches
 * that listener. It may run only once, because a second call throws IllegalStateException.
 */
package com.garroren.view.comrade;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.VRecyclerView;
import com.govern.cadre.staff.R;

public class CadreInfoActivity_ViewBinding implements Unbinder {
  private CadreInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener after the activity's fields are
   * cleared.
   */
  private View submitView;

  @UiThread
  public CadreInfoActivity_ViewBinding(final CadreInfoActivity target, View vSource) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(vSource, R.id.infoList, "field 'mList'", VRecyclerView.class);
    View vCavitem = Utils.findRequiredView(vSource, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(vCavitem, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = vCavitem;
    vCavitem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CadreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
