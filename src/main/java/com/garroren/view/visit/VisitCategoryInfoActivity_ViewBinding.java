/*
 * Connects VisitCategoryInfoActivity's @BindView fields and @OnClick handler to its layout. The
 * constructor looks up each view by id and fails when a required view is missing or has the wrong
 * type. It gives the dropdown, create and delete buttons debounced listeners that all call
 * onViewClicked. unbind must run only once: it nulls the activity's view fields and detaches the
 * three listeners, and a second call throws.
 */
package com.garroren.view.visit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitCategoryInfoActivity_ViewBinding implements Unbinder {
  private VisitCategoryInfoActivity target;

  /**
   * Kept so unbind can detach the click listener; these three fields hold the same objects as the
   * activity's button fields.
   */
  private View btnDropDownView;

  private View btnCreateView;

  private View btnDeleTeView;

  @UiThread
  public VisitCategoryInfoActivity_ViewBinding(final VisitCategoryInfoActivity target, View source) {
    this.target = target;

    View view;
    target.departText = Utils.findRequiredViewAsType(source, R.id.departText, "field 'departText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDropDown, "field 'btnDropDown' and method 'onViewClicked'");
    target.btnDropDown = Utils.castView(view, R.id.btnDropDown, "field 'btnDropDown'", LinearLayout.class);
    btnDropDownView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleTe, "field 'btnDeleTe' and method 'onViewClicked'");
    target.btnDeleTe = Utils.castView(view, R.id.btnDeleTe, "field 'btnDeleTe'", Button.class);
    btnDeleTeView = view;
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
    VisitCategoryInfoActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so this check fails from then
    // on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departText = null;
    target.btnDropDown = null;
    target.split = null;
    target.btnCreate = null;
    target.btnDeleTe = null;
    target.mList = null;
    target.mRefreshLayout = null;

    btnDropDownView.setOnClickListener(null);
    btnDropDownView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnDeleTeView.setOnClickListener(null);
    btnDeleTeView = null;
  }
}
