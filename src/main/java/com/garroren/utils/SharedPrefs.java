package com.garroren.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings (search history ...), kept in one SharedPreferences file.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    private final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs(ImageUrlUtils.getContext());
        }
        return instance;
    }

    /**
     * Never null: a key that was never stored reads as "".
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
