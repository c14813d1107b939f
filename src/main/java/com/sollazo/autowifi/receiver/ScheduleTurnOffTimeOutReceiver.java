/*
 * Turns Wi-Fi off when its broadcast arrives and the global automatic Wi-Fi preference is set. It
 * does not read the screen-off preference, and if Wi-Fi is already off it is left alone.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.WifiHelper;

public final class ScheduleTurnOffTimeOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (!appPreferences.isGlobalAutoWifiEnable()) {
            return;
        }

        WifiHelper wifiHelper = new WifiHelper(context);
        if (wifiHelper.isWifiEnabled()) {
            wifiHelper.setWifiEnabled(false);
        }
    }
}
