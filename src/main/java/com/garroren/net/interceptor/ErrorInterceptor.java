/*
 * Wraps the rest of the OkHttp chain and logs only IOExceptions, such as timeouts or refused
 * connections, then rethrows the same exception. HTTP error statuses arrive as normal responses
 * and are not logged here.
 */
package com.garroren.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs a request that fails before any answer arrives, then passes the failure on to the caller.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            Timber.e("request failed: %s", e.toString());
            throw e;
        }
    }
}
