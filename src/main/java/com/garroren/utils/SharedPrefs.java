package com.garroren.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings (search history ...), kept in one SharedPreferences file.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Made again when the application object changes.
     */
    public static synchronized SharedPrefs getInstance() {
        Context current = ImageUrlUtils.getContext();
        if (instance == null || instance.context != current) {
            instance = new SharedPrefs(current);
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
