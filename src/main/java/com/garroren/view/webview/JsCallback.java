/*
 * Declares the requests JsBridge forwards: closing, progress, title, ready, messages, toasts, and
 * two dialog forms whose buttons name script functions to run.
 */
package com.garroren.view.webview;

/**
 * What a page may ask of the app through the JS object "native" (see JsBridge). Called on the main
 * thread.
 */
public interface JsCallback {

    void closePage();

    // 0~100, <0 or 100 hides the progress
    void onProgress(int progress);

    void setPageTitle(String title);

    void onReady();

    void onMessage(String type, String message);

    void showToast2(String message);

    // jsFunction runs when the user confirms
    void showConfirm(String title, String message, String okText, String jsFunction);

    /**
     * Like showConfirm with a second button; each button names its own function to run.
     */
    void showChoice(String title, String message, String okText, String okJsFunction, String cancelText, String cancelJsFunction);
}
