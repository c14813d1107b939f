/*
 * Maps charger plug and unplug broadcasts to wifi on and off. Each direction is guarded by the app
 * switch and its own preference, and any other action falls through both branches and does
 * nothing.
 */
package com.sollazo.autowifi.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.WifiConnector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Auto enable / disable wifi on power connected / power disconnected
 */

public final class PowerConnectionReceiver extends BroadcastReceiver {

  @SuppressLint("UnsafeProtectedBroadcastReceiver")
  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }

    AppPrefs prefs = new AppPrefs(context);

    if (!prefs.isAppEnabled()) {
      return;
    }

    // Intrinsics.areEqual is null-safe, so an intent without an action matches neither branch.
    if (Intrinsics.areEqual(Intent.ACTION_POWER_CONNECTED, intent.getAction())) {
      if (prefs.isPowerConnectEnabled()) {
        WifiConnector wifiConnector = new WifiConnector(context);
        // WifiConnector is only called when the state actually has to change, in both branches.
        if (!wifiConnector.isWifiEnabled()) {
          wifiConnector.setWifiEnabled(true);
        }
      }
    } else if (Intrinsics.areEqual(Intent.ACTION_POWER_DISCONNECTED, intent.getAction())) {
      if (prefs.isPowerDisconnectEnabled()) {
        WifiConnector wifiConnector = new WifiConnector(context);
        if (wifiConnector.isWifiEnabled()) {
          wifiConnector.setWifiEnabled(false);
        }
      }
    }

  }
}
