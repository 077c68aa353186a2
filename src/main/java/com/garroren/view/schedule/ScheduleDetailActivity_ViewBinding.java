/*
 * Attaches ScheduleDetailActivity's six view fields, found by id under a root view, and detaches
 * them. The ids match the create screen's because the detail screen reuses that layout. Each
 * lookup requires the view to exist with the stated type. unbind nulls the six fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.garroren.view.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  @UiThread
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    this.target = target;

    target.mBtnReminder = Utils.findRequiredViewAsType(source, R.id.btnReminder, "field 'mBtnReminder'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'mInput'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    // icon_more is the one view that the create screen's binding does not look up; refresh shows
    // it only while editing.
    target.mIconMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mIconMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReminder = null;
    target.mTitle = null;
    target.mDate = null;
    target.mInput = null;
    target.mBtnSubmit = null;
    target.mIconMore = null;
  }
}
