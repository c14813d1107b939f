package com.sollazo.autowifi.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import java.util.Objects;

public class WifiHelper {
    private final WifiManager wifiManager;

    public WifiHelper(Context context) {
        wifiManager = ContextCompat.getSystemService(context, WifiManager.class);
        // Fails at construction when no WifiManager exists, so the methods below never see null.
        Objects.requireNonNull(wifiManager);
    }

    public final void setWifiEnabled(boolean enabled) {
        // On Android 10 and above this call has no effect for regular apps, and its result is
        // ignored here.
        wifiManager.setWifiEnabled(enabled);
    }

    public final boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public static final Companion Companion = new Companion();

    /** The static form Kotlin callers reach: the Companion field is hidden there by the class of that name. */
    public static int frequencyToChannel(int freqMhz) {
        return Companion.frequencyToChannel(freqMhz);
    }

    public static final class Companion {

        private Companion() {
        }

        /** Maps a 2.4 GHz or 5 GHz frequency in MHz to its channel number, or -1 if outside both bands. */
        public final int frequencyToChannel(int freqMhz) {
            // For example, 2437 gives (2437 - 2412) / 5 + 1 = 6, and 5180 gives (5180 - 5170) / 5
            // + 34 = 36. Channel 14 (2484) is off the 5 MHz spacing.
            return freqMhz == 2484 ? 14 : freqMhz >= 2412 && freqMhz <= 2484 ? (freqMhz - 2412) / 5 + 1 : (freqMhz >= 5170 && freqMhz <= 5825 ? (freqMhz - 5170) / 5 + 34 : -1);
        }
    }
}
