package com.garroren.net.interceptor;

import timber.log.Timber;

/**
 * Sends OkHttp's request and response log lines to Timber.
 */
public class HttpLogger implements j.i0.a.b {

    @Override
    public void log(String message) {
        Timber.d("%s", message);
    }
}
