/*
 * Turns wifi off when a broadcast arrives while airplane mode is on, but only if the app and its
 * airplane sync option are both enabled. Airplane state is read through AirplaneModeChecker and
 * wifi is switched through WifiConnector; this receiver never turns wifi back on.
 */
package com.sollazo.autowifi.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sollazo.autowifi.utils.AirplaneModeChecker;
import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.WifiConnector;

import timber.log.Timber;

/**
 * Check airplane mode on and sync to check wifi
 */

public final class AirPlaneReceiver extends BroadcastReceiver {

  @SuppressLint("UnsafeProtectedBroadcastReceiver")
  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null) {
      return;
    }

    AppPrefs prefs = new AppPrefs(context);
    // If either setting is off, the broadcast does nothing and wifi is left as it is.
    if (!prefs.isAppEnabled() || !prefs.isAirplaneSyncEnabled()) {
      return;
    }

    AirplaneModeChecker airplaneModeChecker = new AirplaneModeChecker(context);
    WifiConnector wifiConnector = new WifiConnector(context);

    try {
      boolean isEnableAirPlane = airplaneModeChecker.isAirplaneModeOn();
      if (isEnableAirPlane) {
        wifiConnector.setWifiEnabled(false);
      }
    } catch (Settings.SettingNotFoundException e) {
      // A missing airplane setting is only logged, and wifi is left unchanged.
      Timber.e("Error check AirPlane");
    }

  }
}
