/*
 * Connects HelpCreateActivity's fields and click handling to its layout for Butter Knife. The
 * constructor finds three arrow images, three edit fields, two text views and the submit button.
 * It then attaches debouncing click listeners to the submit button and to the visitePople and
 * visiteDate views, and each listener calls target.onViewClicked with the clicked view. unbind
 * undoes this exactly once: it nulls every bound field and removes the three listeners.
 */
package com.garroren.view.help;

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

public class HelpCreateActivity_ViewBinding implements Unbinder {
  private HelpCreateActivity target;

  /**
   * visitePopleView, visiteDateView and submitView are set only in the constructor and read only
   * in unbind, where their listeners are detached.
   */
  private View visitePopleView;

  private View visiteDateView;

  private View submitView;

  @UiThread
  public HelpCreateActivity_ViewBinding(final HelpCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.popleArrow = Utils.findRequiredViewAsType(source, R.id.popleArrow, "field 'popleArrow'", ImageView.class);
    target.dateArrow = Utils.findRequiredViewAsType(source, R.id.dateArrow, "field 'dateArrow'", ImageView.class);
    target.reasonArrow = Utils.findRequiredViewAsType(source, R.id.reasonArrow, "field 'reasonArrow'", ImageView.class);
    target.moneyInfo = Utils.findRequiredViewAsType(source, R.id.moneyInfo, "field 'moneyInfo'", EditText.class);
    target.pople = Utils.findRequiredViewAsType(source, R.id.pople, "field 'pople'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.reasonInfo = Utils.findRequiredViewAsType(source, R.id.reasonInfo, "field 'reasonInfo'", EditText.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'inputContent'", EditText.class);
    // The submit button is looked up once as a plain View and then cast for the field, so the
    // field and the click target are the same instance.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until its re-enable post has run on the main
    // thread, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked and pass the clicked view, so the
        // activity must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitePople, "method 'onViewClicked'");
    visitePopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visiteDate, "method 'onViewClicked'");
    visiteDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCreateActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popleArrow = null;
    target.dateArrow = null;
    target.reasonArrow = null;
    target.moneyInfo = null;
    target.pople = null;
    target.mDate = null;
    target.reasonInfo = null;
    target.inputContent = null;
    target.btnSubmit = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    submitView.setOnClickListener(null);
    submitView = null;
    visitePopleView.setOnClickListener(null);
    visitePopleView = null;
    visiteDateView.setOnClickListener(null);
    visiteDateView = null;
  }
}
