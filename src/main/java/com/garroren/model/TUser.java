/*
 * Keeps one process-wide TUser, loaded lazily from the t_user preferences the first time
 * getInstance runs; after that, fields are read from memory. login writes the token and the user
 * JSON to memory and to preferences together, and logout wipes both. isLogin checks only the
 * token.
 */
package com.garroren.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.garroren.model.entity.ModelUserInfo;
import com.garroren.utils.ImageUrlUtils;
import com.google.gson.Gson;

/**
 * The logged-in user and their token, kept in shared preferences across starts.
 */
public class TUser {

    private static final String PREFS = "t_user";
    private static TUser instance;

    private String token;
    private ModelUserInfo user;

    public static synchronized TUser getInstance() {
        if (instance == null) {
            instance = new TUser();
            SharedPreferences prefs = prefs();
            instance.token = prefs.getString("token", null);
            // Gson returns null for a null string, so when nothing is stored the user stays null.
            instance.user = new Gson().fromJson(prefs.getString("user", null), ModelUserInfo.class);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        // The Context comes from ImageUrlUtils.getContext(); StaffApplication.onCreate calls
        // ImageUrlUtils.init(this) first.
        return ImageUrlUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public ModelUserInfo getUser() {
        return user;
    }

    public String getUid() {
        return user == null ? null : user.getUserId();
    }

    public boolean isLogin() {
        return token != null;
    }

    public void login(String token, ModelUserInfo user) {
        this.token = token;
        this.user = user;
        // apply() writes in the background; the in-memory fields are already updated.
        prefs().edit().putString("token", token).putString("user", new Gson().toJson(user)).apply();
    }

    public void logout() {
        token = null;
        user = null;
        // clear() empties the whole t_user file, not just these two keys.
        prefs().edit().clear().apply();
    }
}
