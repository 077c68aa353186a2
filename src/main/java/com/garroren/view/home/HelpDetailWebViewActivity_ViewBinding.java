/*
 * Butter Knife binding for HelpDetailWebViewActivity. The constructor fills the title TextView and
 * the WebView from the layout, and unbind clears both once. This class sets up no click handlers.
 */
package com.garroren.view.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.govern.cadre.staff.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpDetailWebViewActivity_ViewBinding implements Unbinder {
  private HelpDetailWebViewActivity target;

  @UiThread
  public HelpDetailWebViewActivity_ViewBinding(HelpDetailWebViewActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The webview id is written with its full package name but refers to the same R class that is
    // imported above.
    target.mWebView = Utils.findRequiredViewAsType(source, com.govern.cadre.staff.R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailWebViewActivity target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;
  }
}
