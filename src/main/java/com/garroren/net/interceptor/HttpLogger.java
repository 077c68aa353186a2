/*
 * Forwards each HttpLoggingInterceptor line to Timber at debug level. Passing the line as an
 * argument keeps any percent signs in it from being read as format codes.
 */
package com.garroren.net.interceptor;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

/**
 * Sends OkHttp's request and response log lines to Timber.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Timber.d("%s", message);
    }
}
