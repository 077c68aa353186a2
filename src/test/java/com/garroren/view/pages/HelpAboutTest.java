/*
 * Covers the help center, its web detail pages and the about screen. A help row opens
 * WebViewActivity with a URL built from ApiUrls.HELP_DETAIL_URL, the item id and 18, and the test
 * checks that the same URL reaches the inner WebView. HelpDetailWebViewActivity builds that URL
 * itself from its id extra.
 */
package com.garroren.view.pages;

import static com.garroren.Ui.list;
import static com.garroren.Ui.row;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.net.ApiUrls;
import com.garroren.view.home.AboutActivity;
import com.garroren.view.home.HelpCenterActivity;
import com.garroren.view.home.HelpDetailWebViewActivity;
import com.garroren.view.userlist.UserlistActivity;
import com.garroren.view.webview.SWebView;
import com.garroren.view.webview.WebViewActivity;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    @Test
    public void helpItemOpensTheServedPage() {
        HelpCenterActivity help = Ui.fromHome(R.id.home_help_center);
        assertEquals("帮助", text(help, R.id.titleView));
        View first = row(list(help.getWindow().getDecorView(), 3), 0);
        assertEquals("如何查看老同志信息", text(first, R.id.title));
        first.performClick();

        Intent next = Ui.started(help);
        // The expected URL is formatted exactly the way the app formats it, so any change to the
        // format string or its arguments shows up here.
        String url = String.format(ApiUrls.HELP_DETAIL_URL, "hi1", 18);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("extra_url"));
        // The row's title travels with the intent and becomes the web screen's title.
        WebViewActivity web = Ui.open(WebViewActivity.class, next);
        assertEquals("如何查看老同志信息", text(web, R.id.titleView));
        SWebView view = web.findViewById(R.id.sk_web_root);
        // SWebView holds the platform WebView as the first child of its container, which is where
        // the loaded URL is read.
        assertEquals(url, shadowOf((WebView) view.getWebView().getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void callManageOpensTheWorkContacts() {
        HelpCenterActivity help = Ui.fromHome(R.id.home_help_center);
        // The call-management entry opens the contacts list, and rowWith fails unless one of its
        // seven rows carries that name.
        Ui.click(help, R.id.callManage);
        UserlistActivity contacts = Ui.follow(help);
        Ui.rowWith(Ui.list(contacts.getWindow().getDecorView(), 7), "韩冬梅");
    }

    @Test
    public void helpDetailShowsThePageOfItsId() {
        HelpDetailWebViewActivity detail = Ui.open(HelpDetailWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpDetailWebViewActivity.class)
                        .putExtra("id", "hi2").putExtra("title", "如何添加生日提醒"));
        // The toolbar keeps a fixed title, while the title extra appears in a separate text view.
        assertEquals("帮助详情", text(detail, R.id.titleView));
        assertEquals("如何添加生日提醒", text(detail, R.id.title));
        assertEquals(String.format(ApiUrls.HELP_DETAIL_URL, "hi2", 18),
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = Ui.fromHome(R.id.home_about);
        assertEquals("关于", text(about, R.id.titleView));
        assertEquals("老干部工作", text(about, R.id.app_name));
        assertEquals("版本 1.5.1", text(about, R.id.app_version));
    }
}
