/*
 * On each broadcast, with the app enabled, sets wifi from two preferences and the airplane state,
 * then shows the foreground notification again if that option is on. With airplane sync on,
 * airplane mode forces wifi off; otherwise wifi is turned on only when the unlock preference asks
 * for it.
 */
package com.sollazo.autowifi.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sollazo.autowifi.notification.ForegroundNotifier;
import com.sollazo.autowifi.utils.AirplaneModeChecker;
import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.WifiConnector;

/**
 * Auto enable Wifi when unlock screen if airplane mode is not enable
 */

public final class UnlockReceiver extends BroadcastReceiver {

  @SuppressLint("UnsafeProtectedBroadcastReceiver")
  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null) {
      return;
    }

    AppPrefs prefs = new AppPrefs(context);

    if (!prefs.isAppEnabled()) {
      return;
    }

    // Check airplane
    if (prefs.isAirplaneSyncEnabled()) {
      AirplaneModeChecker airplaneModeChecker = new AirplaneModeChecker(context);
      boolean enableAirPlane;
      try {
        enableAirPlane = airplaneModeChecker.isAirplaneModeOn();
      } catch (Settings.SettingNotFoundException e) {
        // An unreadable airplane setting counts as off, so the unlock preference still decides.
        enableAirPlane = false;
      }

      if (enableAirPlane) {
        // Make sure disable wifi on AirPlane enable
        WifiConnector wifiConnector = new WifiConnector(context);
        wifiConnector.setWifiEnabled(false);
      } else if (prefs.shouldEnableWifiOnUnlock()) {
        WifiConnector wifiConnector = new WifiConnector(context);
        wifiConnector.setWifiEnabled(true);
      }
    } else if (prefs.shouldEnableWifiOnUnlock()) {
      WifiConnector wifiConnector = new WifiConnector(context);
      wifiConnector.setWifiEnabled(true);
    }

    // Check keep notification
    if (prefs.isForegroundNotificationEnabled()) {
      ForegroundNotifier notification = new ForegroundNotifier(context);
      notification.show();
    }

  }
}
