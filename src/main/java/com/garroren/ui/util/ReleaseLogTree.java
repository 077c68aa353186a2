/*
 * Timber tree whose log method does nothing, so messages sent to it are discarded.
 */
package com.garroren.ui.util;

import timber.log.Timber;

public class ReleaseLogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
