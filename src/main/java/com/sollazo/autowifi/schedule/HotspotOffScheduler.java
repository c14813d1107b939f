/*
 * Sets or clears a daily alarm that broadcasts to ScheduleTurnOffHotspotReceiver at the
 * hotspot-off hour and minute stored in AppPreferences, and shows a toast once it is set. schedule
 * and cancel build the PendingIntent from the same request code 0 and receiver Intent, so cancel
 * finds the alarm that schedule registered.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollazo.autowifi.receiver.ScheduleTurnOffHotspotReceiver;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.wifiautoconnect.R;

import java.util.Calendar;

public final class HotspotOffScheduler extends BaseScheduler {

    public HotspotOffScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so calling cancel
        // with nothing scheduled does nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffHotspotReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds keep their current value, and a time already past today gives a past trigger.
        calendar.set(Calendar.HOUR_OF_DAY, getSettings().getDisableHotspotEveryDayHour());
        calendar.set(Calendar.MINUTE, getSettings().getDisableHotspotEveryDayMinute());

        AlarmManager alarmManager = getAlarmManager();
        // Inexact daily repeat, so delivery may come somewhat after the set minute.
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent, so calling schedule again replaces the
        // previous alarm instead of adding a second one.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOffHotspotReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        ContextUtilsKt.showToast(getContext(), R.string.scheduled_hot_spot_off, Toast.LENGTH_SHORT);
    }
}
