/*
 * Handles the screen-off case only when both the global automatic Wi-Fi and screen-off preferences
 * are set.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.WifiHelper;

public final class TimedWifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable()
                && appPreferences.isTurnOffWhenScreenOff()) {
            WifiHelper wifiHelper = new WifiHelper(context);

            // A timeout of 0 turns Wi-Fi off at once. Any other value schedules a delayed
            // turn-off, but only while Wi-Fi is on, so with Wi-Fi off nothing is scheduled.
            if (appPreferences.getTurnOffWhenScreenOffTimeout() == 0) {
                if (wifiHelper.isWifiEnabled()) {
                    wifiHelper.setWifiEnabled(false);
                }
            } else if (wifiHelper.isWifiEnabled()) {
                new TimeoutTurnOffScheduler(context).schedule();
            }
        }
    }
}
