/*
 * Turns wifi off and shows the battery-low toast on any broadcast it gets, as long as the app and
 * its battery-low option are both enabled; the intent's action is not checked.
 */
package com.sollazo.autowifi.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.ToastHelper;
import com.sollazo.autowifi.utils.WifiConnector;
import com.sollazo.wifiautoconnect.R;

public final class BatteryLevelReceiver extends BroadcastReceiver {

  @SuppressLint("UnsafeProtectedBroadcastReceiver")
  @Override
  public void onReceive(Context context, Intent intent) {
    AppPrefs prefs = new AppPrefs(context);

    // With either setting off, nothing happens and wifi is left as it is.
    if (prefs.isAppEnabled() && prefs.isBatteryLowEnabled()) {
      WifiConnector wifiConnector = new WifiConnector(context);

      wifiConnector.setWifiEnabled(false);
      // Duration left at its default value
      ToastHelper.showToast(context, R.string.battery_low, 0, 2, null);
    }

  }
}
