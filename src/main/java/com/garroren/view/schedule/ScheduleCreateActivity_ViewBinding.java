/*
 * Attaches ScheduleCreateActivity's five view fields, found by id under a root view, and detaches
 * them. Each lookup requires the view to exist with the stated type. unbind nulls all five fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.garroren.view.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class ScheduleCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards.
   */
  private ScheduleCreateActivity target;

  @UiThread
  public ScheduleCreateActivity_ViewBinding(ScheduleCreateActivity target, View source) {
    this.target = target;

    // The quoted field names go into the error message when a lookup fails.
    target.mBtnReminder = Utils.findRequiredViewAsType(source, R.id.btnReminder, "field 'mBtnReminder'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'mInput'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReminder = null;
    target.mTitle = null;
    target.mDate = null;
    target.mInput = null;
    target.mBtnSubmit = null;
  }
}
