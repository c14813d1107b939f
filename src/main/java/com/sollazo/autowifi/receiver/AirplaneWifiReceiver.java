/*
 * Chooses a Wi-Fi state from the stored preferences when a broadcast arrives, then may cancel a
 * pending screen-off turn-off timer. Nothing at all happens unless the global automatic Wi-Fi
 * preference is set.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.DeviceUtils;
import com.sollazo.autowifi.utils.WifiHelper;

public final class AirplaneWifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable()) {
            if (appPreferences.isTurnOffWhenAirplaneMode()) {
                boolean isAirPlane = false;
                // Example: airplane preference on, airplane mode off, isEnableWhenGetUnlock true
                // and Wi-Fi off gives isAirPlane false, so the else-if branch below turns Wi-Fi
                // on.
                try {
                    isAirPlane = DeviceUtils.INSTANCE.isAirplaneModeOn(context);
                } catch (Settings.SettingNotFoundException e) {
                    // an unreadable setting counts as airplane mode off
                }

                if (isAirPlane) {
                    WifiHelper wifiHelper = new WifiHelper(context);
                    if (wifiHelper.isWifiEnabled()) {
                        wifiHelper.setWifiEnabled(false);
                    }
                } else if (appPreferences.isEnableWhenGetUnlock()) {
                    WifiHelper wifiHelper = new WifiHelper(context);
                    if (!wifiHelper.isWifiEnabled()) {
                        wifiHelper.setWifiEnabled(true);
                    }
                }
            } else if (appPreferences.isEnableWhenGetUnlock()) {
                WifiHelper wifiHelper = new WifiHelper(context);
                if (!wifiHelper.isWifiEnabled()) {
                    wifiHelper.setWifiEnabled(true);
                }
            }

            // Runs after whichever Wi-Fi branch was taken, including none, so a pending timeout
            // turn-off is cancelled whenever the screen-off preference is set.
            if (appPreferences.isTurnOffWhenScreenOff()) {
                new TimeoutTurnOffScheduler(context).cancel();
            }
        }
    }
}
