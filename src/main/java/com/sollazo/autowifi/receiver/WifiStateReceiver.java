/*
 * Cancels any pending timed Wi-Fi turn-off whenever a broadcast arrives and both the global
 * automatic Wi-Fi and screen-off preferences are set. The intent's action and extras are never
 * read; the intent is only checked for null.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler;
import com.sollazo.autowifi.utils.AppPreferences;

public final class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable()
                && appPreferences.isTurnOffWhenScreenOff()) {

            new TimeoutTurnOffScheduler(context).cancel();
        }
    }
}
