/*
 * Sets or clears an alarm that broadcasts to ScheduleTurnOnReceiver every N minutes, with N from
 * AppPreferences.getEveryXMinutes(). It uses the same receiver and request code 0 as
 * TurnOnScheduler, so both classes act on one PendingIntent, and scheduling or cancelling in
 * either one affects the other.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sollazo.autowifi.receiver.ScheduleTurnOnReceiver;
import com.sollazo.autowifi.utils.AppPreferences;

public final class RepeatTurnOnScheduler extends BaseScheduler {

    public RepeatTurnOnScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        // The cast to long comes before the multiplication, so the product cannot overflow int.
        // For example, 15 minutes gives 15 * 1000 * 60 = 900000 ms.
        long intervalMillis = (long) new AppPreferences(getContext()).getEveryXMinutes() * 1000L * 60L;
        // The elapsed-realtime clock ignores wall-clock changes. The first broadcast comes one
        // full interval after this call, not at once.
        getAlarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, intervalMillis + SystemClock.elapsedRealtime(), intervalMillis, PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));

    }

}
