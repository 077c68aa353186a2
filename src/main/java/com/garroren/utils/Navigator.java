package com.garroren.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link: web pages in the app's own web view screen, anything else (tel:, mailto:, market:
 * ...) through the system.
 */
public class Navigator {

    private static final String WEB_VIEW_ACTIVITY = "com.garroren.view.webview.WebViewActivity";

    public static void open(Context context, String url) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = new Intent();
            intent.setClassName(context, WEB_VIEW_ACTIVITY);
            intent.putExtra("extra_url", url);
            // An empty title lets the page's own title show.
            intent.putExtra("extra_title", "");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        context.startActivity(intent);
    }
}
