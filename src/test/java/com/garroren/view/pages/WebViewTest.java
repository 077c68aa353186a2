/*
 * Checks the app's web screens: WebViewActivity loading a help page with the app's headers, its
 * error view and retry, the JavaScript bridge, and WebViewQActivity handing downloads to a
 * browser. setUp opens the page for hi3 and keeps the inner platform WebView in view. Each test
 * drives that view through Robolectric's ShadowWebView, calling the installed clients and
 * listeners directly as the web engine would. The header checks show the token is sent to the
 * app's own host but not to another host, both on the first load and on a retry.
 */
package com.garroren.view.pages;

import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.model.TUser;
import com.garroren.net.ApiUrls;
import com.garroren.view.webview.JsBridge;
import com.garroren.view.webview.SWebView;
import com.garroren.view.webview.WebViewActivity;
import com.garroren.view.webview.WebViewQActivity;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * The help page URL the screen was opened with, used for comparing loaded URLs.
     */
    private String page;
    private WebViewActivity web;
    private WebView view;

    @Before
    public void setUp() {
        TestServer.login();
        page = String.format(ApiUrls.HELP_DETAIL_URL, "hi3", 18);
        web = Ui.open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extra_url", page));
        // The platform WebView sits as the first child inside SWebView's container.
        view = (WebView) ((SWebView) web.findViewById(R.id.sk_web_root)).getWebView().getChildAt(0);
    }

    @Test
    public void pageLoadsWithTokenAndTakesItsTitle() {
        ShadowWebView shadow = shadowOf(view);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The token is sent as a bearer Authorization header, together with a versionName header.
        assertEquals("Bearer " + TUser.getInstance().getToken(), shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("1.5.1", shadow.getLastAdditionalHttpHeaders().get("versionName"));
        // Mixed content is never allowed, so a secure page cannot load insecure resources.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // A title reported by the page replaces the toolbar title.
        shadow.getWebChromeClient().onReceivedTitle(view, "如何收发文件");
        assertEquals("如何收发文件", text(web, R.id.titleView));
    }

    @Test
    public void failedPageShowsErrorViewThatRetriesIt() {
        String next = page.replace("hi3", "hi2");
        ShadowWebView shadow = shadowOf(view);
        // Following a link to hi2 and then having it fail makes the screen remember the failed
        // URL, blank the page and show the error view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, next);
        shadow.getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", next);
        View error = web.findViewById(R.id.sk_web_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        // Tapping the error view hides it and reloads the failed URL, again with the token header.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals("Bearer " + TUser.getInstance().getToken(), shadow.getLastAdditionalHttpHeaders().get("Authorization"));

        // a link to another host gets neither the token nor the app's headers, also on a retry
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
        assertNull(shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        shadow.getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", "http://other.example/page");
        error.performClick();
        assertEquals("http://other.example/page", shadow.getLastLoadedUrl());
        // After a retry to another host the header map is empty, so the versionName header is
        // withheld as well.
        assertTrue(shadow.getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void pageCallsTheNativeBridge() {
        // The bridge is registered under the name native, which is the object a page's scripts
        // call.
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("native");
        bridge.setPageTitle("来自页面");
        bridge.showToast2("已保存");
        // In a real WebView, bridge methods are called off the main thread and their work is
        // posted to it, so the main looper must run before the title and toast appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自页面", text(web, R.id.titleView));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        bridge.showConfirm("提示", "确认删除？", "删除", "onDelete()");
        Ui.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the callback script is never run.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        bridge.showConfirm("提示", "确认删除？", "删除", "onDelete()");
        shadowOf(Looper.getMainLooper()).idle();
        Ui.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the given script text is run through the WebView.
        assertEquals("onDelete()", shadowOf(view).getLastEvaluatedJavascript());

        // closePage finishes the activity once its posted call runs.
        bridge.closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void systemWebViewHandsDownloadsToTheBrowser() {
        WebViewQActivity q = Ui.open(WebViewQActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewQActivity.class).putExtra("extra_url", page).putExtra("extra_title", "文件"));
        // In WebViewQActivity the root view is the platform WebView itself, with no wrapper.
        WebView qView = q.findViewById(R.id.sk_web_root);
        assertEquals("文件", text(q, R.id.titleView));
        assertEquals(page, shadowOf(qView).getLastLoadedUrl());
        String file = ApiUrls.BASE_URL + "files/a.pdf";
        // The download is handed to the system as a view intent for a browser app, carrying the
        // file URL.
        shadowOf(qView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        Intent browser = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_APP_BROWSER));
        assertEquals(file, browser.getDataString());

        // with no browser to take it the screen stays and says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(qView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        assertEquals("没有可以打开此文件的浏览器", ShadowToast.getTextOfLatestToast());
    }
}
