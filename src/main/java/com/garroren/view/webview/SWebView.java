/*
 * A RelativeLayout that inflates a web view, a progress bar and an error view, configures the web
 * view and loads pages with extra request headers. loadUrl records the page and its host. Every
 * later navigation goes through shouldOverrideUrlLoading, which sends the headers only when the
 * target host matches the recorded host. If the main page fails to load, the web view is blanked
 * and the error view shown; tapping the error view reloads currentUrl. Callers should call loadUrl
 * before any navigation, may register a listener to receive page titles, and call release when
 * done.
 */
package com.garroren.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garroren.listener.WebviewListener;
import com.garroren.model.TUser;
import com.govern.cadre.staff.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import timber.log.Timber;

public class SWebView extends RelativeLayout {
    private WebView webView;
    private ProgressBar progressBar;
    private WebviewListener webviewListener;
    private Context context;
    /**
     * Filled once in initView, and the token is read only then, so a token that changes later is
     * not picked up by this instance.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    /**
     * The last URL loaded or navigated to. The error handlers compare failing URLs against it, and
     * the error view reloads it.
     */
    private String currentUrl;
    /**
     * Written only by loadUrl. headersFor compares every navigation target's host against it.
     */
    private String pageHost;

    private View errorView;

    public SWebView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout must be inflated before the findViewById calls, and the settings are set up
     * before the headers are filled.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_webview, this);
        webView = findViewById(R.id.view_webView);
        progressBar = findViewById(R.id.view_webview_progress);
        errorView = findViewById(R.id.sk_web_error);
        // A tap retries currentUrl with whatever headers its host is allowed, then swaps the error
        // view back to the web view.
        errorView.setOnClickListener((view) -> {
            webView.loadUrl(currentUrl, headersFor(currentUrl));
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        });

        setupWebSettings();

        //  Authorization
        String authToken = TUser.getInstance().getToken();
        // The bearer header is added only for a non-empty token, so a signed-out user sends no
        // Authorization header.
        if (!TextUtils.isEmpty(authToken)) {
            extraHeaders.put("Authorization", "Bearer " + authToken);
        }

        // These three headers are added whether or not a user is signed in.
        extraHeaders.put("versionCode", String.valueOf(151));
        extraHeaders.put("versionName", "1.5.1");
        extraHeaders.put("os", "2");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//support zoom
        settings.setDisplayZoomControls(false);//disable zoom controls
        settings.setAllowFileAccess(true);//access files in WebView
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);

        // 开启H5(APPCache)缓存功能
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses a cached response while it is valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setBlockNetworkImage(false);

        // Mixed-content modes exist only from Lollipop on; NEVER_ALLOW keeps an https page from
        // loading http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // transparent background
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Images are blocked from page start to page finish, and this call lifts the block
                // so the images load.
                settings.setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                settings.setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String url) {
                super.onReceivedError(view, errorCode, description, url);

                Timber.e("webView request:" + url + ", error: " + description);
                // only a failure of the loaded page itself switches to the error view
                if (TextUtils.isEmpty(url) || !url.equals(currentUrl)) {
                    return;
                }
                // Loading about:blank replaces the engine's own error page before the web view is
                // hidden.
                webView.loadUrl("about:blank");

                if (errorView != null) {
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(view, webResourceRequest, error);

                Timber.e("webView request: " + webResourceRequest.toString() + ", error: " + error.toString());
                // only a failure of the main frame switches to the error view
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                webView.loadUrl("about:blank");

                if (errorView != null) {
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Timber.d("webView url: " + url);
                // Every navigation becomes currentUrl and is reloaded here so headers can be
                // chosen, and returning true stops the view's own load. A link on the same host as
                // the page given to loadUrl gets the token headers; a link to any other host gets
                // an empty map.
                currentUrl = url;
                webView.loadUrl(url, headersFor(url));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar != null) {
                    // The progress value from the engine goes straight to the bar, which is never
                    // hidden here.
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title is forwarded only when a listener is set; otherwise it is dropped.
                if (webviewListener != null) {
                    webviewListener.onReceivedTitle(webView, title);
                }
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Removes the child views and then destroys the web view; the instance must not be used
     * afterwards.
     */
    public void release() {
        removeAllViews();
        webView.destroy();
    }

    public void addJsBridge(JsCallback jsCallback) {
        // The bridge is exposed to page scripts as "native", so any page shown in this view can
        // call its methods.
        webView.addJavascriptInterface(new JsBridge(getContext(), jsCallback), "native");
    }

    public void evaluateJs(String js) {
        // The script's return value reaches the callback and is ignored.
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //此处为 js 返回的结果
            }
        });
    }

    public void resume() {
        webView.onResume();
    }

    public void loadUrl(String url) {
        currentUrl = url;
        // pageHost is set before the load so headersFor can compare later navigations against it.
        // The first load sends extraHeaders directly, since the page is on its own host.
        pageHost = Uri.parse(url).getHost();
        Timber.d("loadUrl: " + url);
        webView.loadUrl(url, extraHeaders);
    }

    /** The token and app headers go only to the host of the page the app opened. */
    private Map<String, String> headersFor(String url) {
        // An empty map is created on each call, so callers never share or change extraHeaders
        // through it.
        return TextUtils.equals(Uri.parse(url).getHost(), pageHost) ? extraHeaders : new HashMap<>();
    }

    public WebviewListener getOnWebviewListener() {
        return webviewListener;
    }

    public void setOnWebviewListener(WebviewListener webviewListener) {
        this.webviewListener = webviewListener;
    }
}
