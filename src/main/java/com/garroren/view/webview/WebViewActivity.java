/*
 * Screen that hosts an SWebView. parseIntent reads the URL and title either from a data URI's url
 * and title query parameters or from the extras that start() puts in. setupTransition then sets up
 * the title bar, registers this activity as both JS callback and title listener, and loads the
 * URL. Page scripts reach the JsCallback methods, which show toasts, dialogs and titles and run
 * page-supplied JavaScript when a dialog is answered. onDestroy releases the web view before the
 * activity is torn down.
 */
package com.garroren.view.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.garroren.listener.WebviewListener;
import com.garroren.utils.DialogUtil;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity implements com.garroren.view.webview.JsCallback, WebviewListener {
    @BindView(R.id.sk_web_root)
    SWebView webView;

    @BindView(R.id.action_bar_layout)
    View actionBarLayout;

    /**
     * The defaults are replaced in parseIntent, and getStringExtra or getQueryParameter can return
     * null for a key that is absent.
     */
    private String pageUrl = "";
    private String pageTitle = "";
    /**
     * Only the extras branch reads this flag, so a screen opened through a data URI always shows
     * the title bar.
     */
    private boolean showTitleBar = true;

    /**
     * start() does not put extra_title_show, so screens opened this way show the title bar.
     */
    public static void start(Context context, String title, String url) {

        Intent intent;
        intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onProgress(int progress) {
        // 0~100 <0  not show
        showProgress(progress < 100 && progress >= 0);
    }

    @Override
    public void parseIntent(Intent intent) {

        Uri data = intent.getData();
        if (data != null) {
            pageUrl = data.getQueryParameter("url");
            pageTitle = data.getQueryParameter("title");

        } else {
            pageUrl = intent.getStringExtra("extra_url");
            pageTitle = intent.getStringExtra("extra_title");
            showTitleBar = intent.getBooleanExtra("extra_title_show", true);
        }
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(pageTitle);
        setNavigationBack();

        configureTitleBar(showTitleBar);

        webView.addJsBridge(this);
        webView.setOnWebviewListener(this);
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // The page's own title replaces the bar title only when none was passed in. For example,
        // start() with an empty title lets the document title show.
        if (StringUtils.isEmpty(pageTitle)) {
            setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setPageTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onMessage(String type, String message) {
    }

    @Override
    public void showToast2(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showConfirm(String title, String message, String okText, String jsFunction) {
        // Only the positive button runs jsFunction; any other answer runs nothing.
        DialogUtil.showDialog(this, title, message, (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                webView.evaluateJs(jsFunction);
            }
        });

    }

    @Override
    public void showChoice(String title, String message, String okText, String okJsFunction, String cancelText, String cancelJsFunction) {

        // Every answer other than the positive button, including a dismissing one, runs
        // cancelJsFunction.
        DialogUtil.showDialog(this, title, message, (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                webView.evaluateJs(okJsFunction);
            } else {
                webView.evaluateJs(cancelJsFunction);
            }
        });
    }

    public void configureTitleBar(boolean show) {
        initViews();
        setNavigationBack();
        hideTitleDivider();
        // The flag chooses between showing and hiding the app bar; the divider is hidden in both
        // cases.
        if (show) {
            showAppBar();
        } else {
            hideAppBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once and does not step back through the page's history.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy while the binding is still in place.
        webView.release();
        super.onDestroy();
    }
}
