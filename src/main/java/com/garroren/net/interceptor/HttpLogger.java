package com.garroren.net.interceptor;

/**
 * Sends OkHttp's request and response log lines to Timber.
 */
public class HttpLogger implements j.i0.a.b {

    @Override
    public void log(String message) {
        n.a.a.a("%s", message);
    }
}
