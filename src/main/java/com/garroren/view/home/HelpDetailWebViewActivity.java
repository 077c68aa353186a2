/*
 * Shows one help article in a WebView, taking the article's id and title from the launching
 * intent. parseIntent stores the two extras and setupTransition sets the fixed screen title.
 * initData then calls loadDetail, which writes the title text and loads the detail URL built from
 * the id.
 */
package com.garroren.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.garroren.net.ApiUrls;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

public class HelpDetailWebViewActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    protected String helpId = "";
    protected String helpTitle = "";


    @Override
    public void parseIntent(Intent intent) {
        // getStringExtra returns null for an absent extra, and that null replaces the empty-string
        // default.
        helpId = intent.getStringExtra("id");
        helpTitle = intent.getStringExtra("title");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("帮助详情");
        setNavigationBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected void loadDetail(String title, String content) {
        mTitle.setText(title);
        // The URL uses the same format and the same fixed 18 as the help list's row tap, with
        // helpId as the first argument.
        String url = String.format(ApiUrls.HELP_DETAIL_URL, helpId, Integer.valueOf(18));
        mWebView.loadUrl(url);
    }


    @Override
    public void initData() {
        loadDetail(helpTitle, "");
    }




}
