package com.sollazo.autowifi.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * A Timber tree that only accepts error-level messages and discards them.
 */
public final class ErrorLogTree extends Timber.Tree {
    /**
     * Only ERROR and ASSERT priorities pass. Lower priorities never reach log.
     */
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.ERROR;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
