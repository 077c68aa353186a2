// Stand-in for Tencent X5 sdk.WebViewClient: the page callbacks the stand-in WebView forwards from the system WebView.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Has only these five callbacks; X5's WebViewClient also has others, such as
 * shouldInterceptRequest.
 */
public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    // false: the WebView loads the url itself
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
