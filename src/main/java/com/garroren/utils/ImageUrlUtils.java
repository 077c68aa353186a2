package com.garroren.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.garroren.view.base.TitleActivity;

import java.util.Locale;

/**
 * Holds the application (set once in Application.onCreate) and builds image URLs.
 */
public class ImageUrlUtils {

    /**
     * The OSS image service reads this parameter and returns a copy scaled to 200 px wide.
     */
    private static final String THUMB_PROCESS = "x-oss-process=image/resize,w_200";

    private static Application application;

    public static void init(Application app) {
        application = app;
        // From here on every activity is tracked, for getTopActivity and startActivity(Class, boolean).
        ActivityUtils.track(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * Closes the progress dialog of the screen in front, also when a failure never reaches its
     * result handler (401).
     */
    public static void hideLoading() {
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof TitleActivity) {
            ((TitleActivity) top).showProgress(false);
        }
    }

    /**
     * Appends the thumbnail parameter; null or empty input is returned as it is.
     */
    public static String getThumbUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + THUMB_PROCESS;
    }

    /**
     * Two decimals without grouping, so the text can be edited and parsed back: 1234.5 gives
     * "1234.50".
     */
    public static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
