/*
 * OkHttp interceptor that rewrites each outgoing request before passing it on. It appends a fresh
 * random uuid query parameter and sets a JSON content type, a Bearer token from the current TUser,
 * fixed app and OS identification headers, the device User-Agent, and Connection: close.
 */
package com.garroren.net.interceptor;

import com.garroren.model.TUser;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.UUID;

public class HeaderInterceptor implements Interceptor {

    /**
     * Read once per interceptor instance; if the http.agent system property is unset, the fallback
     * string is used.
     */
    private final String userAgent = System.getProperty("http.agent", "Dalvik/unknown");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        TUser tUser = TUser.getInstance();
        final String token = tUser.getToken();
        // A new UUID for each request makes every URL distinct, even when the same call is
        // repeated.
        final String uuid = UUID.randomUUID().toString();

        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        urlBuilder.addQueryParameter("uuid", uuid);
        HttpUrl url = urlBuilder.build();

        Request.Builder builder = chain.request().newBuilder();
        builder.url(url);
        builder.header("Content-Type", "application/json ");
        // header() replaces any existing value of the same name instead of adding a second one, so
        // these values override whatever the caller set.
        builder.header("Authorization", "Bearer " + token);

        builder.header("appType", "2");
        builder.header("versionCode", String.valueOf(151));
        builder.header("versionName", "1.5.1");
        builder.header("os", "2");
        builder.header("User-Agent", userAgent);

        builder.header("Connection", "close"); // http连接短链接
        return chain.proceed(builder.build());
    }
}
