/*
 * Exposes eight @JavascriptInterface methods to page scripts. Each one only posts the same call,
 * with the same arguments, to a Handler on the main looper, where the JsCallback runs it. A call
 * returns to JavaScript at once, before the callback has run. Calls keep their order because a
 * single Handler queues them all.
 */
package com.garroren.view.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * The object a page sees as window.native. The WebView calls it on its own thread, so each call is
 * handed to the main thread before it reaches the JsCallback.
 */
public class JsBridge {

    private final Handler handler;
    private final JsCallback callback;

    public JsBridge(Context context, JsCallback callback) {
        // context.getMainLooper() ties the handler to the UI thread, whichever thread builds the
        // bridge.
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    @JavascriptInterface
    public void closePage() {
        handler.post(callback::closePage);
    }

    @JavascriptInterface
    public void onProgress(int progress) {
        handler.post(() -> callback.onProgress(progress));
    }

    @JavascriptInterface
    public void setPageTitle(String title) {
        handler.post(() -> callback.setPageTitle(title));
    }

    @JavascriptInterface
    public void onReady() {
        handler.post(callback::onReady);
    }

    @JavascriptInterface
    public void onMessage(String type, String message) {
        handler.post(() -> callback.onMessage(type, message));
    }

    @JavascriptInterface
    public void showToast2(String message) {
        handler.post(() -> callback.showToast2(message));
    }

    /**
     * jsFunction is passed on as plain text; the callback decides how to run it.
     */
    @JavascriptInterface
    public void showConfirm(String title, String message, String okText, String jsFunction) {
        handler.post(() -> callback.showConfirm(title, message, okText, jsFunction));
    }

    @JavascriptInterface
    public void showChoice(String title, String message, String okText, String okJsFunction, String cancelText, String cancelJsFunction) {
        handler.post(() -> callback.showChoice(title, message, okText, okJsFunction, cancelText, cancelJsFunction));
    }
}
