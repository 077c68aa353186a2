/*
 * Builds a new OkHttpClient on each call with header and error interceptors, full body logging,
 * 30-second timeouts, a 100 MiB disk cache, no proxy and retry on connection failure.
 */
package com.garroren.data.callback;

import com.garroren.net.interceptor.ErrorInterceptor;
import com.garroren.net.interceptor.HeaderInterceptor;
import com.garroren.net.interceptor.HttpLogger;
import com.garroren.utils.ImageUrlUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * 封装 OkHttpClient
 *
 */
public class HttpClientFactory {

    public static OkHttpClient createHttpClient() {
        final File baseDir = ImageUrlUtils.getApplication().getCacheDir();
        final File cacheDir = new File(baseDir, "cache");
        // 1024 * 1024 * 100 is 104,857,600 bytes, kept in a "cache" folder under the application's
        // cache directory.
        final Cache cache = new Cache(cacheDir, 1024 * 1024 * 100);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new ErrorInterceptor());
        // 添加OkHttp网络请求日志
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Added after HeaderInterceptor, and interceptors run in the order added, so the logged
        // request already carries the added headers and uuid parameter.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.cache(cache);
        // NO_PROXY makes the client connect directly, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }
}
