/*
 * Turns Wi-Fi off when a broadcast arrives while airplane mode is on, but only if both the global
 * automatic Wi-Fi preference and the airplane-mode preference are set. It never turns Wi-Fi on.
 * When the airplane-mode setting cannot be read, it logs an error through Timber and leaves Wi-Fi
 * unchanged.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.DeviceUtils;
import com.sollazo.autowifi.utils.WifiHelper;

import timber.log.Timber;

public final class AirplaneModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable() && appPreferences.isTurnOffWhenAirplaneMode()) {

            try {
                if (DeviceUtils.INSTANCE.isAirplaneModeOn(context)) {
                    WifiHelper wifiHelper = new WifiHelper(context);
                    if (wifiHelper.isWifiEnabled()) {
                        wifiHelper.setWifiEnabled(false);
                    }
                }
            } catch (Settings.SettingNotFoundException e) {
                Timber.e("Error check AirPlane");
            }
        }
    }
}
