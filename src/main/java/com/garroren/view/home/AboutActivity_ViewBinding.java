/*
 * Butter Knife binding for AboutActivity. The constructor fills the appName and appVersion text
 * views from the layout, and unbind nulls them. Nothing here handles clicks.
 */
package com.garroren.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once; because target is cleared first, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.appVersion = null;
  }
}
