/*
 * Turns Wi-Fi on when the charger is connected and off when it is disconnected. Each direction has
 * its own preference, and both are gated by the global automatic Wi-Fi preference.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.WifiHelper;

public final class PowerStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable()) {
            // An intent with no action matches neither branch and does nothing.
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                // Example: with the charger plugged in, isWhenChargingBattery true and Wi-Fi off,
                // Wi-Fi is turned on; if Wi-Fi is already on, nothing is called.
                if (appPreferences.isWhenChargingBattery()) {
                    WifiHelper wifiHelper = new WifiHelper(context);
                    if (!wifiHelper.isWifiEnabled()) {
                        wifiHelper.setWifiEnabled(true);
                    }
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                // Read only on a disconnect intent; the charging preference above has no effect on
                // this branch.
                if (appPreferences.isDisableWifiWhenStopChargingBattery()) {
                    WifiHelper wifiHelper = new WifiHelper(context);
                    if (wifiHelper.isWifiEnabled()) {
                        wifiHelper.setWifiEnabled(false);
                    }
                }
            }
        }
    }
}
