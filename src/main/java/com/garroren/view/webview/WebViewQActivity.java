/*
 * Shows a URL in the platform android.webkit WebView instead of SWebView, with no extra headers
 * and no JS bridge. parseIntent takes the URL and title from a data URI or from extras.
 * setupTransition configures the view, installs the clients and loads the URL. Link navigation
 * stays inside the view, and downloads are handed to a browser app.
 */
package com.garroren.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

public class WebViewQActivity extends BaseActivity {
    @BindView(R.id.sk_web_root)
    WebView webView;

    @BindView(R.id.action_bar_layout)
    View actionBarLayout;

    private String pageUrl = "";
    private String pageTitle = "";

    @Override
    public void parseIntent(Intent intent) {

        Uri data = intent.getData();
        if (data != null) {
            pageUrl = data.getQueryParameter("url");
            pageTitle = data.getQueryParameter("title");

        } else {
            pageUrl = intent.getStringExtra("extra_url");
            pageTitle = intent.getStringExtra("extra_title");
            boolean showTitleBar = intent.getBooleanExtra("extra_title_show", true);
        }
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(pageTitle);
        setNavigationBack();
        WebSettings webSettings = webView.getSettings();
        // The strict comparison leaves API 21 itself with the platform's default mixed-content
        // mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);

// The listener and clients are installed before loadUrl, so the first load already uses them.
this.webView.setDownloadListener(new DownloadStarter());
this.webView.setWebViewClient(new UrlWebViewClient());
this.webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(pageUrl);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webq_view;
    }

    /**
     * The web view never downloads anything itself: each download URL is sent out as a VIEW
     * intent, and a toast appears when no matching app exists.
     */
    private class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            Log.e("TAG",url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Adding this category limits the match to activities that declare the browser
            // category.
            intent.addCategory(Intent.CATEGORY_APP_BROWSER);
            intent.setData(uri);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("没有可以打开此文件的浏览器");
            }
        }
    }
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }


    }

    @Override
    public void initData() {

    }
}
