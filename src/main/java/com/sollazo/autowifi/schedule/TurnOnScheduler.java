/*
 * Sets or clears a daily alarm that broadcasts to ScheduleTurnOnReceiver at the Wi-Fi-on hour and
 * minute stored in AppPreferences, and shows a toast after scheduling. It uses the same receiver
 * and request code 0 as RepeatTurnOnScheduler, so the two share one PendingIntent: scheduling here
 * replaces the repeating alarm, and cancelling either one clears both.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollazo.autowifi.receiver.ScheduleTurnOnReceiver;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.wifiautoconnect.R;

import java.util.Calendar;

public final class TurnOnScheduler extends BaseScheduler {

    public TurnOnScheduler(Context context) {
        super(context);
    }

    public final void cancel() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
        }
    }

    public final void schedule() {
        AppPreferences appPreferences = new AppPreferences(getContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour and minute are set. A time earlier than now, for example 07:00 when it is
        // 12:00, puts today's trigger in the past, so the first broadcast comes at once.
        calendar.set(Calendar.HOUR_OF_DAY, appPreferences.getEnableWifiEveryDayHour());
        calendar.set(Calendar.MINUTE, appPreferences.getEnableWifiEveryDayMinute());

        AlarmManager alarmManager = getAlarmManager();
        // The alarm repeats once a day with inexact timing. FLAG_UPDATE_CURRENT keeps one
        // PendingIntent, so each schedule call overrides the previous alarm for this receiver.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), ScheduleTurnOnReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        ContextUtilsKt.showToast(getContext(), R.string.schedule_turn_on, Toast.LENGTH_SHORT);
    }

}
