/*
 * Holds one shared instance whose plant method adds an ErrorLogTree to Timber on each call.
 */
package com.sollazo.autowifi.logging;

import timber.log.Timber;

/**
 * Sets up Timber logging.
 */
public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();

    private LogConfig() {
    }

    public final void plant() {
        Timber.plant(new ErrorLogTree());
    }
}
