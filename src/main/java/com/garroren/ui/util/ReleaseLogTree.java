package com.garroren.ui.util;

public class ReleaseLogTree extends n.a.a.b {
    /**
     * The body is empty, so every message and throwable passed here is dropped.
     */
    @Override
    protected void a(int priority, String tag, String message, Throwable t) {
    }
}
