/*
 * Connects BirthdayCreateActivity's annotated fields and click handler to the views of its layout.
 * Seven views are bound as typed fields, and the submit button is bound as both a field and a
 * click target. The visitePople and visiteDate views are bound only as click targets, and all
 * three click targets forward to onViewClicked. unbind clears all of it and may run only once.
 */
package com.garroren.view.birthday;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class BirthdayCreateActivity_ViewBinding implements Unbinder {
  private BirthdayCreateActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View submitButtonView;

  private View visitePopleView;

  private View visiteDateView;

  @UiThread
  public BirthdayCreateActivity_ViewBinding(final BirthdayCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, throwing if the id is missing or the view has
    // another type.
    target.popleArrow = Utils.findRequiredViewAsType(source, R.id.popleArrow, "field 'popleArrow'", ImageView.class);
    target.dateArrow = Utils.findRequiredViewAsType(source, R.id.dateArrow, "field 'dateArrow'", ImageView.class);
    target.pople = Utils.findRequiredViewAsType(source, R.id.pople, "field 'pople'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDayType = Utils.findRequiredViewAsType(source, R.id.dayTypeGroup, "field 'mDayType'", RadioGroup.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'mMonthView'", RadioButton.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.dayView, "field 'mDayView'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    // The submit button is looked up once and used both for the field and for the click listener.
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows have no field; they serve only as tap areas, and onViewClicked tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.visitePople, "method 'onViewClicked'");
    visitePopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visiteDate, "method 'onViewClicked'");
    visiteDateView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the date row opens one picker.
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
    BirthdayCreateActivity target = this.target;
    // A second call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.popleArrow = null;
    target.dateArrow = null;
    target.pople = null;
    target.mDate = null;
    target.mDayType = null;
    target.mMonthView = null;
    target.mDayView = null;
    target.btnSubmit = null;

    // Listeners come off before the references are dropped, so the three views stop calling
    // onViewClicked.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    visitePopleView.setOnClickListener(null);
    visitePopleView = null;
    visiteDateView.setOnClickListener(null);
    visiteDateView = null;
  }
}
