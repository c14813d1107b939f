/*
 * Restores scheduled Wi-Fi jobs when a broadcast arrives. Each scheduler is called only when its
 * preference is set: daily turn-on, daily turn-off and repeated turn-on. If the global automatic
 * Wi-Fi preference is set, it also starts the automatic service through DeviceUtils.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sollazo.autowifi.schedule.RepeatTurnOnScheduler;
import com.sollazo.autowifi.schedule.TurnOffScheduler;
import com.sollazo.autowifi.schedule.TurnOnScheduler;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.DeviceUtils;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;

        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isEnableWifiEveryDay()) {
            new TurnOnScheduler(context).schedule();
        }

        if (appPreferences.isDisableWifiEveryDay()) {
            new TurnOffScheduler(context).schedule();
        }

        if (appPreferences.isEnableEveryXMinutes()) {
            new RepeatTurnOnScheduler(context).schedule();
        }

        if (appPreferences.isGlobalAutoWifiEnable()) {
            try {
                // The flag is true on API 26 (Android 8.0) and later. Any exception from starting
                // the service is caught, so the receiver still returns normally.
                DeviceUtils.INSTANCE.startAutomaticService(context, appPreferences, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
            } catch (Exception e) {
            }
        }
    }
}
