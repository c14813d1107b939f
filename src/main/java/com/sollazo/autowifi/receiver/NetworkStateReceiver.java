/*
 * Relays Wi-Fi connectivity changes as app broadcasts that start or stop a time limit, only while
 * the global automatic Wi-Fi preference is set; other network types are ignored.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollazo.autowifi.utils.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;

        // Throws a NullPointerException when intent is null, before the extra is read.
        Intrinsics.checkNotNull(intent);
        final NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            final AppPreferences appPreferences = new AppPreferences(context);
            if (!appPreferences.isGlobalAutoWifiEnable()) {
                return;
            }

            // A connected Wi-Fi network sends START_LIMIT_TIME only when the limit-time preference
            // is set, while a disconnected one sends STOP_LIMIT_TIME regardless of that
            // preference.
            if (networkInfo.isConnected()) {
                if (appPreferences.isEnableLimitTime()) {
                    context.sendBroadcast(new Intent("START_LIMIT_TIME"));
                }
            } else {
                context.sendBroadcast(new Intent("STOP_LIMIT_TIME"));
            }
        }
    }
}
