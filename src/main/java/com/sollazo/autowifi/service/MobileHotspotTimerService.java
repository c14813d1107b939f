/*
 * Counts down the hotspot time set in preferences as a foreground service, one tick per minute,
 * and turns the hotspot off when the count reaches the total. onStartCommand resets the count and
 * starts the timer. Each tick either refreshes the remaining-minutes notification, or disables the
 * hotspot and stops the service. onDestroy then cancels the timer and removes the notification.
 */
package com.sollazo.autowifi.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.sollazo.autowifi.acitivty.HotspotActivity;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.WifiApControl;
import com.sollazo.wifiautoconnect.R;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class MobileHotspotTimerService extends Service {

    private Timer timer;
    private long elapsedTime;
    private long totalTime;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read in minutes on each start, matching the one-minute tick.
        totalTime = new AppPreferences(this).getMobileHotspotLongTime();
        // A second start restarts the countdown: the running timer stops and the count goes back
        // to zero, so only one timer ticks and the count meets the total.
        if (timer != null) timer.cancel();
        elapsedTime = 0;
        timer = new Timer();
        // The first tick comes a full minute after start, then one every minute. With a total of
        // 10, the notification shows 10, then 9 after one minute, and the hotspot goes off at the
        // tenth tick.
        final long delayAndPeriod = 60 * 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedTime++;
                if (elapsedTime == totalTime) {
                    disableHotspot();
                    stopSelf();
                } else {
                    showNotification();
                }
            }
        }, delayAndPeriod, delayAndPeriod);
        showNotification();
        // The system does not recreate the service after killing it, so a killed countdown is not
        // resumed.
        return START_NOT_STICKY;
    }

    private void disableHotspot() {
        final WifiApControl wifiApControl = new WifiApControl(getApplication());
        // The current AP configuration is read and passed back together with false to turn the
        // hotspot off.
        WifiConfiguration config = wifiApControl.getWifiApConfiguration();
        Intrinsics.checkNotNull(config);
        wifiApControl.setWifiApEnabled(config, false);
    }

    private void showNotification() {
        Intent startHotspot = new Intent(this, HotspotActivity.class);
        startHotspot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 with FLAG_UPDATE_CURRENT keeps a single PendingIntent that each refresh
        // updates.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, startHotspot, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "com.example.wifiautoconnect");
        notification.setContentTitle(getString(R.string.hotspot_turn_on));
        notification.setContentText(getString(R.string.remaining_time) + (totalTime - elapsedTime) + getString(R.string.minutes));
        notification.setSmallIcon(R.drawable.ic_stat_device_wifi_tethering);
        notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        notification.setContentIntent(pendingIntent);
        // Reusing id 1235 on every call replaces the same notification instead of adding one per
        // tick. The first call also puts the service in the foreground.
        startForeground(1235, notification.build());
    }

    public void onDestroy() {
        Intrinsics.checkNotNull(timer);
        timer.cancel();
        stopForeground(true);
        super.onDestroy();
    }

}
