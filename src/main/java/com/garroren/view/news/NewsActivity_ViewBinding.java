/*
 * A ButterKnife Unbinder that holds only its target. unbind clears the target, and a second unbind
 * throws IllegalStateException, so each subclass binding must reach it exactly once.
 */
package com.garroren.view.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * NewsActivity binds no views of its own; subclasses' bindings extend this one.
 */
public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
