package com.garroren.net.interceptor;

import java.io.IOException;

import j.d0;
import j.w;
import timber.log.Timber;

/**
 * Logs a request that fails before any answer arrives, then passes the failure on to the caller.
 */
public class ErrorInterceptor implements w {

    @Override
    public d0 intercept(w.a chain) throws IOException {
        try {
            return chain.a(chain.a());
        } catch (IOException e) {
            Timber.e("request failed: %s", e.toString());
            throw e;
        }
    }
}
