/*
 * Base class for the alarm schedulers. It holds the context, an AppPreferences built from that
 * context and the system AlarmManager, and subclasses reach them through final getters.
 */
package com.sollazo.autowifi.schedule;

import android.app.AlarmManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.utils.AppPreferences;

import java.util.Objects;

public class BaseScheduler {
    private AlarmManager alarmManager;

    private final AppPreferences settings;
    private final Context context;

    public BaseScheduler(Context context) {
        this.context = context;
        this.settings = new AppPreferences(context);

        this.alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        // Construction fails with NullPointerException if the AlarmManager service is missing, so
        // subclasses use getAlarmManager() without null checks.
        Objects.requireNonNull(alarmManager);
    }

    protected final AlarmManager getAlarmManager() {
        return alarmManager;
    }

    protected final AppPreferences getSettings() {
        return settings;
    }

    protected final Context getContext() {
        return context;
    }
}
