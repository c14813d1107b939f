package com.sollazo.autowifi.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import java.util.Objects;

/**
 * Helper for hotspot
 */
public final class HotspotHelper {
    public static final HotspotHelper INSTANCE = new HotspotHelper();

    private HotspotHelper() {
    }

    /**
     * Disable the current hotspot
     *
     * @param context The current context {@link android.content.Context}
     */
    public final void disableHotspot(Context context) {
        WifiApControl wifiApControl = new WifiApControl(context);

        WifiConfiguration wifiConfiguration = wifiApControl.getWifiApConfiguration();
        // A null configuration throws NullPointerException here, so setWifiApEnabled is never
        // reached.
        Objects.requireNonNull(wifiConfiguration);
        // Re-applies the current AP configuration. Only the enabled flag differs from
        // enableHotspot.
        wifiApControl.setWifiApEnabled(wifiConfiguration, false);
    }

    /**
     * Enable the current hotspot
     *
     * @param context The current context {@link android.content.Context}
     */
    public final void enableHotspot(Context context) {
        WifiApControl wifiApControl = new WifiApControl(context);

        WifiConfiguration wifiConfiguration = wifiApControl.getWifiApConfiguration();
        // Same null check as disableHotspot, before any state change.
        Objects.requireNonNull(wifiConfiguration);
        wifiApControl.setWifiApEnabled(wifiConfiguration, true);
    }
}
