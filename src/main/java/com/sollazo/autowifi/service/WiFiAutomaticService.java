/*
 * Service that keeps the automatic Wi-Fi receivers registered for its lifetime. onCreate posts a
 * low-importance notification and enters the foreground when that setting is on, then builds an
 * AutomaticReceiverManager and registers everything. onDestroy unregisters them and removes the
 * notification.
 */
package com.sollazo.autowifi.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.tasksettings.SettingsActivity;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.LocaleHelper;
import com.sollazo.wifiautoconnect.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class WiFiAutomaticService extends Service {

    private AutomaticReceiverManager receiverManager;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        final AppPreferences appPreferences = new AppPreferences(this);
        // With notifications turned off, the service skips startForeground and only registers the
        // receivers.
        if (appPreferences.isShowNotification()) {
            final Intent settingsActivity = new Intent(this, SettingsActivity.class);
            // SINGLE_TOP reuses SettingsActivity when it is already on top, and NEW_TASK is needed
            // to start an activity from a service context.
            settingsActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            final PendingIntent pendingSettingsActivity = PendingIntent.getActivity(this, 4, settingsActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            final LocaleHelper localeHelper = LocaleHelper.INSTANCE;
            final Locale currentLocale = localeHelper.getCurrentLocale();
            Intrinsics.checkNotNull(currentLocale);
            // The title comes from resources built for LocaleHelper's current locale, unlike the
            // channel name below, which uses this context's getString.
            final Resources localizedResources = localeHelper.createLocalizedResources(this, currentLocale);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.example.wifiautoconnect");
            notificationBuilder.setContentTitle(localeHelper.getStringFromResources(this, localizedResources, R.string.wifi_automatic_activate));
            notificationBuilder.setSmallIcon(R.drawable.ic_tap_and_play_white_24dp);
            notificationBuilder.setContentIntent(pendingSettingsActivity);
            // Notification channels exist from Android 8.0 (API 26); older releases ignore the
            // builder's channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelName = getString(R.string.wifi_automatic_channel);
                // MobileHotspotTimerService's notification uses the same channel id.
                // IMPORTANCE_LOW, together with the silenced sound, vibration and badge, keeps
                // this ongoing notification quiet.
                final NotificationChannel notificationChannel = new NotificationChannel("com.example.wifiautoconnect", channelName, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);
                NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
                Intrinsics.checkNotNull(notificationManager);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Id 1234 differs from the hotspot countdown's 1235, so both notifications can show
            // together.
            startForeground(1234, notificationBuilder.build());
        }

        // Registration happens whether or not the notification was shown.
        receiverManager = new AutomaticReceiverManager(this);
        receiverManager.registerReceivers();
    }

    public void onDestroy() {
        if (receiverManager != null) {
            // Unregistering also stops the off timer, the foreground-app poll and
            // ScreenStateMonitor's check.
            receiverManager.unregisterReceivers();
        }
        // Removes the notification when one was posted; if none was posted, there is nothing to
        // remove.
        stopForeground(true);
        super.onDestroy();
    }
}
