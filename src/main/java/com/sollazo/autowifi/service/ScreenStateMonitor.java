/*
 * Runs one process-wide timer that turns Wi-Fi off when the device has sent and received nothing
 * over a check interval while Wi-Fi is on and no display is on. startTimer schedules a
 * ScreenOffCheckTask and stopTimer cancels it. The timer is a static field shared by every caller
 * of INSTANCE.
 */
package com.sollazo.autowifi.service;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.utils.NetworkTraffic;
import com.sollazo.autowifi.utils.WifiHelper;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateMonitor {

    public static final ScreenStateMonitor INSTANCE = new ScreenStateMonitor();
    private static Timer timer;

    private ScreenStateMonitor() {
    }

    public final void startTimer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayManager dm = ContextCompat.getSystemService(context, DisplayManager.class);
        Intrinsics.checkNotNull(dm);

        WifiHelper wifiHelper = new WifiHelper(context);

        // Overwrites the static field without cancelling the old timer, so callers call stopTimer
        // first, as the callers in this document do. Otherwise the earlier timer keeps running
        // with no reference left to stop it.
        timer = new Timer();
        // The first check runs 30 s after start, then every 60 s at a fixed rate.
        timer.scheduleAtFixedRate(new ScreenOffCheckTask(wifiHelper, dm), 30000L, 60000L);
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    public static final class ScreenOffCheckTask extends TimerTask {

        final WifiHelper wifiHelper;
        final DisplayManager displayManager;
        private long lastRxBytes;
        private long lastTxBytes;

        ScreenOffCheckTask(WifiHelper wifiHelper, DisplayManager displayManager) {
            this.wifiHelper = wifiHelper;
            this.displayManager = displayManager;
            NetworkTraffic networkTraffic = NetworkTraffic.INSTANCE;
            // Baseline counters taken at construction, so the first check compares against the
            // traffic totals at start time.
            this.lastRxBytes = networkTraffic.getRxBytes();
            this.lastTxBytes = networkTraffic.getTxBytes();
        }

        @Override
        public void run() {
            // No traffic since the last run, Wi-Fi on and no display on: turn Wi-Fi off
            if (this.lastRxBytes == NetworkTraffic.INSTANCE.getRxBytes() &&
                    this.lastTxBytes == NetworkTraffic.INSTANCE.getTxBytes() &&
                    this.wifiHelper.isWifiEnabled()) {

                // Wi-Fi stays on if any display reports STATE_ON; an empty display array counts as
                // screen off.
                Display[] displays = this.displayManager.getDisplays();
                boolean isScreenOn = false;
                for (Display it : displays) {
                    if (it.getState() == Display.STATE_ON)
                        isScreenOn = true;
                }
                if (!isScreenOn) {
                    this.wifiHelper.setWifiEnabled(false);
                }
            }
            // The counters are refreshed on every run, whatever the outcome, so each check
            // measures only the last interval. Totals unchanged over 60 s with every display off
            // turn Wi-Fi off.
            this.lastRxBytes = NetworkTraffic.INSTANCE.getRxBytes();
            this.lastTxBytes = NetworkTraffic.INSTANCE.getTxBytes();
        }
    }
}
