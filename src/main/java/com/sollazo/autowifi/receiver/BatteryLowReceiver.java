/*
 * Turns Wi-Fi off when both the global automatic Wi-Fi and low-battery preferences are set, then
 * shows a battery-low toast.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.autowifi.utils.WifiHelper;
import com.sollazo.wifiautoconnect.R;

public final class BatteryLowReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences appPreferences = new AppPreferences(context);
        if (appPreferences.isGlobalAutoWifiEnable()
                && appPreferences.isWhenBatteryLow()) {

            WifiHelper wifiHelper = new WifiHelper(context);
            if (wifiHelper.isWifiEnabled()) {
                wifiHelper.setWifiEnabled(false);
            }
            // The toast shows even when Wi-Fi was already off, because it sits outside the
            // isWifiEnabled check.
            ContextUtilsKt.showToast(context, R.string.battery_low, Toast.LENGTH_SHORT);
        }
    }
}
