package com.garroren.listener;

import com.tencent.smtt.sdk.WebView;

public interface WebviewListener {
    void onReceivedTitle(WebView webView, String title);
}
