/*
 * Sets or clears a daily alarm that broadcasts to ScheduleTurnOffReceiver at the Wi-Fi-off hour
 * and minute stored in AppPreferences, then confirms with a toast. As in the other daily
 * schedulers, schedule and cancel both use request code 0 with the receiver Intent, so they
 * address one PendingIntent.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollazo.autowifi.receiver.ScheduleTurnOffReceiver;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.wifiautoconnect.R;

import java.util.Calendar;

public final class TurnOffScheduler extends BaseScheduler {

    public TurnOffScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        // A fresh AppPreferences is built here instead of using getSettings(); both are built from
        // the same context.
        AppPreferences appPreferences = new AppPreferences(getContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour and minute change, and the seconds keep their current value. A time
        // already past today puts the first trigger in the past: at 22:10, a stored 21:00 gives
        // today's 21:00, and AlarmManager delivers such a trigger right away.
        calendar.set(Calendar.HOUR_OF_DAY, appPreferences.getDisableWifiEveryDayHour());
        calendar.set(Calendar.MINUTE, appPreferences.getDisableWifiEveryDayMinute());

        AlarmManager alarmManager = getAlarmManager();
        // The alarm repeats once per INTERVAL_DAY with inexact timing. FLAG_UPDATE_CURRENT keeps a
        // single PendingIntent, so rescheduling replaces the earlier alarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        ContextUtilsKt.showToast(getContext(), R.string.schedule_turn_off, Toast.LENGTH_SHORT);
    }
}
