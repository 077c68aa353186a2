package com.garroren.common.client;

import com.garroren.net.interceptor.ErrorInterceptor;
import com.garroren.net.interceptor.HeaderInterceptor;

import j.z;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    static ApiClient instance;
    private int poolSize = 20;

    public ApiClient() {
        configureClient();

        Executors.newFixedThreadPool(poolSize);
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Creates the shared instance on the first call; createInstance re-checks null under its lock,
     * so two racing first callers build only one.
     */
    public static final ApiClient getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
    }

    private void configureClient() {

        z.a mClient = new z.a();
        mClient.a(new HeaderInterceptor());
        mClient.a(new ErrorInterceptor());
        // 1000 seconds is about 16.7 minutes for each of these three settings.
        mClient.a(1000L, TimeUnit.SECONDS);
        mClient.b(1000L, TimeUnit.SECONDS);
        mClient.c(1000L, TimeUnit.SECONDS);

        mClient.a();

    }
}
