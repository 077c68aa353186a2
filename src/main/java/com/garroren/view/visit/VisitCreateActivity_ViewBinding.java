/*
 * Wires a VisitCreateActivity's views and click handlers from an inflated layout, and undoes that
 * wiring later. The constructor looks up each required view under `source` and stores it in the
 * activity's fields. It gives the submit button and the type, people and date rows each a
 * DebouncingOnClickListener. All four listeners call the single onViewClicked(View), so the
 * activity must tell them apart by the view it receives. unbind() clears the fields and detaches
 * the listeners, and it may run only once, after the constructor.
 */
package com.garroren.view.visit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class VisitCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are already cleared.
   */
  private VisitCreateActivity target;

  /**
   * The four clickable views are kept so that unbind() can remove their listeners. btnSubmit is
   * both a field and a click target; the other three rows are click targets only.
   */
  private View viewBtnSubmit;

  private View viewVisiteType;

  private View viewVisitePople;

  private View viewVisiteDate;

  @UiThread
  public VisitCreateActivity_ViewBinding(final VisitCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the given description, if the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time.
    target.typeArrow = Utils.findRequiredViewAsType(source, R.id.typeArrow, "field 'typeArrow'", ImageView.class);
    target.popleArrow = Utils.findRequiredViewAsType(source, R.id.popleArrow, "field 'popleArrow'", ImageView.class);
    target.dateArrow = Utils.findRequiredViewAsType(source, R.id.dateArrow, "field 'dateArrow'", ImageView.class);
    target.typeInfo = Utils.findRequiredViewAsType(source, R.id.typeInfo, "field 'typeInfo'", TextView.class);
    target.pople = Utils.findRequiredViewAsType(source, R.id.pople, "field 'pople'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'inputContent'", EditText.class);
    // The view is looked up untyped first so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener lets one tap through and drops taps that arrive in quick succession,
    // so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visiteType, "method 'onViewClicked'");
    viewVisiteType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitePople, "method 'onViewClicked'");
    viewVisitePople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visiteDate, "method 'onViewClicked'");
    viewVisiteDate = view;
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
    VisitCreateActivity target = this.target;
    // A second call throws instead of doing nothing, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeArrow = null;
    target.popleArrow = null;
    target.dateArrow = null;
    target.typeInfo = null;
    target.pople = null;
    target.mDate = null;
    target.inputContent = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewVisiteType.setOnClickListener(null);
    viewVisiteType = null;
    viewVisitePople.setOnClickListener(null);
    viewVisitePople = null;
    viewVisiteDate.setOnClickListener(null);
    viewVisiteDate = null;
  }
}
