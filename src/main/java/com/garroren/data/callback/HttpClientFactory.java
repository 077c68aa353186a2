package com.garroren.data.callback;

import com.garroren.net.interceptor.ErrorInterceptor;
import com.garroren.net.interceptor.HeaderInterceptor;
import com.garroren.net.interceptor.HttpLogger;
import com.garroren.utils.ImageUrlUtils;

import j.c_2;
import j.z;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * 封装 OkHttpClient
 *
 */
public class HttpClientFactory {

    /**
     * Builds a new client on every call; each one points at the same "cache" subfolder of the app
     * cache directory.
     */
    public static z createHttpClient() {
        final File baseDir = ImageUrlUtils.getApplication().getCacheDir();
        final File cacheDir = new File(baseDir, "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, which is 100 MiB.
        final c_2 cache = new c_2(cacheDir, 1024 * 1024 * 100);

        z.a builder = new z.a();
        builder.a(new HeaderInterceptor());
        builder.a(new ErrorInterceptor());
        // 添加OkHttp网络请求日志
        j.i0.a interceptor = new j.i0.a(new HttpLogger());
        interceptor.a(j.i0.a.a_2.BODY);
        builder.a(interceptor);
        builder.a(30, TimeUnit.SECONDS);
        builder.c(30, TimeUnit.SECONDS);
        builder.b(30, TimeUnit.SECONDS);
        builder.a(cache);
        builder.a(Proxy.NO_PROXY);
        builder.c(true);
        return builder.a();
    }
}
