/*
 * Fills ActivityFileBox's tab bar, pager and add-button fields from the inflated layout. It routes
 * add-button clicks to onViewClicked through a debouncing listener. unbind undoes all of this and
 * may run only once.
 */
package com.garroren.view.filebox;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.VNoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;

public class ActivityFileBox_ViewBinding implements Unbinder {
  private ActivityFileBox target;

  private View addSendView;

  @UiThread
  public ActivityFileBox_ViewBinding(final ActivityFileBox target, View source) {
    this.target = target;

    View view;
    target.tabBarLayout = Utils.findRequiredViewAsType(source, R.id.tabBarLayout, "field 'tabBarLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", VNoScrollViewPager.class);
    // The view is looked up once, cast into the field and kept in addSendView, so that unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.addSend, "field 'addSend' and method 'onViewClicked'");
    target.addSend = Utils.castView(view, R.id.addSend, "field 'addSend'", Button.class);
    addSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFileBox target = this.target;
    // A second unbind finds target already null and throws, instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBarLayout = null;
    target.mViewPager = null;
    target.addSend = null;

    addSendView.setOnClickListener(null);
    addSendView = null;
  }
}
