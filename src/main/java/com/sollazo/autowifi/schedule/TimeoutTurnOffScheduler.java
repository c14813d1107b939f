/*
 * Sets or clears a one-shot alarm that broadcasts to ScheduleTurnOffTimeOutReceiver after the
 * screen-off timeout stored in AppPreferences. schedule counts from the current wall-clock time,
 * so each call restarts the countdown, and cancel only looks up the existing PendingIntent without
 * creating one.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.AlarmManagerCompat;

import com.sollazo.autowifi.receiver.ScheduleTurnOffTimeOutReceiver;

import java.util.Objects;

public final class TimeoutTurnOffScheduler extends BaseScheduler {

    public TimeoutTurnOffScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffTimeOutReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            this.getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        AlarmManager alarmManager = getAlarmManager();
        // The timeout is in minutes. A value of 5 gives a trigger at now + 5 * 60000 = 300000 ms.
        long triggerAtMillis = System.currentTimeMillis() + getSettings().getTurnOffWhenScreenOffTimeout() * 60000L;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffTimeOutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Objects.requireNonNull(pendingIntent);
        // RTC_WAKEUP matches the wall-clock trigger computed above. A new call replaces the earlier
        // timeout.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }

}
