/*
 * Extends NewsActivity_ViewBinding, so the parent binds its own fields first through super. It
 * then binds the tab layout, the pager and addWorks, and routes addWorks clicks to onViewClicked
 * through a debouncing listener. unbind clears this class's fields and the click listener before
 * calling super.unbind.
 */
package com.garroren.view.subject;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.VNoScrollViewPager;
import com.garroren.view.news.NewsActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;

public class ActivitySubject_ViewBinding extends NewsActivity_ViewBinding {
  private ActivitySubject activity;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View addWorksView;

  @UiThread
  public ActivitySubject_ViewBinding(final ActivitySubject target, View source) {
    super(target, source);

    this.activity = target;

    target.tabBarLayout = Utils.findRequiredViewAsType(source, R.id.tabBarLayout, "field 'tabBarLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", VNoScrollViewPager.class);
    View view;
    // One lookup serves both the Button field and addWorksView, so both refer to the same view
    // object.
    target.addWorks = Utils.castView(view = Utils.findRequiredView(source, R.id.addWorks, "field 'addWorks' and method 'onViewClicked'"), R.id.addWorks, "field 'addWorks'", Button.class);
    addWorksView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the publish
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySubject target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tabBarLayout = null;
    target.mViewPager = null;
    target.addWorks = null;

    addWorksView.setOnClickListener(null);
    addWorksView = null;

    // Runs last, after this class has cleared its own state; a second unbind throws above and
    // never reaches it.
    super.unbind();
  }
}
