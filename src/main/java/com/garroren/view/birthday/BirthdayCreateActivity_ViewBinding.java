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
import butterknife.c.b;
import butterknife.c.c_2;

import com.govern.cadre.staff.R;

/**
 * Binds BirthdayCreateActivity's views and routes the submit, person and date clicks to
 * onViewClicked. That method ignores them while the form is read-only.
 */
public class BirthdayCreateActivity_ViewBinding implements Unbinder {
  private BirthdayCreateActivity target;

  private View submitButtonView;

  private View visitePopleView;

  private View visiteDateView;

  @UiThread
  public BirthdayCreateActivity_ViewBinding(final BirthdayCreateActivity target, View source) {
    this.target = target;

    // These views are bound as fields only and get no click listener.
    target.popleArrow = c_2.b(source, R.id.popleArrow, "field 'popleArrow'", ImageView.class);
    target.dateArrow = c_2.b(source, R.id.dateArrow, "field 'dateArrow'", ImageView.class);
    target.pople = c_2.b(source, R.id.pople, "field 'pople'", TextView.class);
    target.mDate = c_2.b(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDayType = c_2.b(source, R.id.dayTypeGroup, "field 'mDayType'", RadioGroup.class);
    target.mMonthView = c_2.b(source, R.id.monthView, "field 'mMonthView'", RadioButton.class);
    target.mDayView = c_2.b(source, R.id.dayView, "field 'mDayView'", RadioButton.class);
    View view;
    view = c_2.a(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = c_2.a(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    // The person and date rows are click targets only and are not stored as fields. They are kept
    // here so unbind can detach their listeners.
    view = c_2.a(source, R.id.visitePople, "method 'onViewClicked'");
    visitePopleView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.a(source, R.id.visiteDate, "method 'onViewClicked'");
    visiteDateView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayCreateActivity target = this.target;
    // A second unbind call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popleArrow = null;
    target.dateArrow = null;
    target.pople = null;
    target.mDate = null;
    target.mDayType = null;
    target.mMonthView = null;
    target.mDayView = null;
    target.btnSubmit = null;

    // Detaching all three listeners stops the views from keeping the activity reachable.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    visitePopleView.setOnClickListener(null);
    visitePopleView = null;
    visiteDateView.setOnClickListener(null);
    visiteDateView = null;
  }
}
