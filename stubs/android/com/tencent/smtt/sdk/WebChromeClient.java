// Stand-in for Tencent X5 sdk.WebChromeClient: progress and title callbacks forwarded from the system WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
