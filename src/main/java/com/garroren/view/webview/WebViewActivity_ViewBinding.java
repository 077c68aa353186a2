/*
 * Assigns the activity's SWebView and action bar container from the layout by id, and sets both to
 * null on unbind. The constructor fails at once if either id is missing or if sk_web_root is not
 * an SWebView.
 */
package com.garroren.view.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.sk_web_root, "field 'webView'", SWebView.class);
    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar_layout, "field 'actionBarLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.actionBarLayout = null;
  }
}
