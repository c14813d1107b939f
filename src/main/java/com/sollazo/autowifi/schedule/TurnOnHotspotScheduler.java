/*
 * Sets or clears a daily alarm that broadcasts to ScheduleTurnOnHotspotReceiver at the hotspot-on
 * hour and minute stored in AppPreferences, and shows a toast after setting it. cancel rebuilds
 * the same request code 0 and receiver Intent with FLAG_NO_CREATE, so it finds only an alarm that
 * schedule already created.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollazo.autowifi.receiver.ScheduleTurnOnHotspotReceiver;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.wifiautoconnect.R;

import java.util.Calendar;

public final class TurnOnHotspotScheduler extends BaseScheduler {

    public TurnOnHotspotScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnHotspotReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        AppPreferences appPreferences = new AppPreferences(getContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The stored hour and minute overwrite today's values and the seconds stay as they are. If
        // the time has already passed today, for example 06:00 when it is now 09:30, the first
        // trigger is in the past and fires right away.
        calendar.set(Calendar.HOUR_OF_DAY, appPreferences.getEnableHotspotEveryDayHour());
        calendar.set(Calendar.MINUTE, appPreferences.getEnableHotspotEveryDayMinute());

        AlarmManager alarmManager = getAlarmManager();
        // Inexact delivery with a one-day interval. FLAG_UPDATE_CURRENT means a repeated call
        // swaps out the existing alarm rather than stacking a new one.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnHotspotReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        ContextUtilsKt.showToast(getContext(), R.string.scheduled_hot_spot_on, Toast.LENGTH_SHORT);
    }

}
