/*
 * Registers broadcast receivers and timers for the automatic Wi-Fi features on the given context,
 * and removes them again as one unit. registerReceivers sets up system and in-app receivers, and
 * starts a 500 ms foreground-app poll and ScreenStateMonitor's idle check when their settings are
 * on; unregisterReceivers undoes all of it. In-app broadcasts then drive two timers.
 * START_LIMIT_TIME and STOP_LIMIT_TIME arm or cancel a one-shot Wi-Fi-off timer, while
 * START_LAUNCH_APP, STOP_LAUNCH_APP and UPDATE_DATA control the poll and reload its package list
 * from the database. The package list and the off timer are shared with timer threads under this
 * object's monitor.
 */
package com.sollazo.autowifi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.database.DatabaseHelper;
import com.sollazo.autowifi.receiver.AirplaneModeReceiver;
import com.sollazo.autowifi.receiver.AirplaneWifiReceiver;
import com.sollazo.autowifi.receiver.BatteryLowReceiver;
import com.sollazo.autowifi.receiver.NetworkStateReceiver;
import com.sollazo.autowifi.receiver.PowerStateReceiver;
import com.sollazo.autowifi.receiver.TimedWifiReceiver;
import com.sollazo.autowifi.receiver.WifiStateReceiver;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ForegroundAppDetector;
import com.sollazo.autowifi.utils.WifiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance owns its registrations, so registerReceivers and unregisterReceivers must be called
 * on the same instance for the receivers to be released.
 */
public final class AutomaticReceiverManager {

    private final Context context;
    /**
     * Package names that turn Wi-Fi on when they reach the foreground. refreshPackageNames writes
     * them and ForegroundAppTask reads them on the timer thread, both under this object's monitor.
     */
    private final List<String> packageNames = new ArrayList<>();

    private TimedWifiReceiver screenOffReceiver;
    private WifiStateReceiver screenOnReceiver;
    private AirplaneWifiReceiver userPresentReceiver;
    private PowerStateReceiver powerReceiver;
    private BatteryLowReceiver batteryReceiver;
    private NetworkStateReceiver connectivityReceiver;
    private AirplaneModeReceiver airplaneReceiver;
    /**
     * Repeating 500 ms poll of the foreground app; null when no poll is running.
     */
    private Timer launchTimer;
    private LimitTimeReceiver limitTimeReceiver;
    /**
     * One-shot timer that turns Wi-Fi off; null when none is armed. It is read and written under
     * this object's monitor.
     */
    private Timer offTimer;
    private AppLaunchReceiver launchReceiver;

    public AutomaticReceiverManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final WifiHelper getWifiHelper() {
        return wifiHelperLazy.getValue();
    }

    private final AppPreferences getSettings() {
        return settingsLazy.getValue();
    }

    /**
     * Rebuilds the list from scratch. A null or empty cursor leaves it empty. Synchronized with the
     * launch timer's lookup, which runs on another thread.
     */
    private final synchronized void refreshPackageNames() {
        // Cleared before reading, so a reload drops names removed from the database instead of
        // keeping or duplicating them.
        if (!packageNames.isEmpty()) {
            packageNames.clear();
        }
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        databaseHelper.openDatabase();
        Cursor cursor = databaseHelper.queryPackageNames();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column index is looked up once per query and reused for every row.
                final int packageColumn = cursor.getColumnIndex("package_name");
                do {
                    String packageName = cursor.getString(packageColumn);
                    Intrinsics.checkNotNullExpressionValue(packageName, "cursor.getString(packageColumn)");
                    packageNames.add(packageName);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        databaseHelper.close();
    }

    private final synchronized void scheduleOffTimer() {
        // The setting is in minutes: a value of 15 gives 15 * 60 * 1000 = 900000 ms before Wi-Fi
        // is turned off. A fresh AppPreferences is read on each call, so a changed setting applies
        // at the next START_LIMIT_TIME.
        final long delayMs = new AppPreferences(this.context).getEnableWifiEveryDayLongTime() * 60 * 1000L;

        // Each arming gets its own Timer and thread, and the task runs once, with no period.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getWifiHelper().isWifiEnabled()) {
                    getWifiHelper().setWifiEnabled(false);
                }
                // Clears offTimer so a later START_LIMIT_TIME schedules a fresh timer. A timer that
                // START_LIMIT_TIME started meanwhile is not this one, and keeps running.
                synchronized (AutomaticReceiverManager.this) {
                    if (offTimer == timer) stopOffTimer();
                }
            }
        }, delayMs);
        // Assigned while this method still holds the monitor. Even a zero-delay task therefore
        // waits at its synchronized block until offTimer refers to its own timer, so the
        // comparison there can match.
        offTimer = timer;
    }

    private final void startLaunchTimer() {
        // Any running poll is cancelled first, so a repeated START_LAUNCH_APP leaves only one
        // timer ticking.
        stopLaunchTimer();
        // The list is reloaded before the first tick, which runs at once because the delay is 0.
        refreshPackageNames();

        Timer timer = new Timer();
        // Checks every 500 ms. A new ForegroundAppTask starts with no previous package, so the
        // first foreground app it sees is always compared against the list.
        timer.schedule(new ForegroundAppTask(), 0L, 500);
        launchTimer = timer;
    }

    /**
     * purge drops cancelled tasks from the queue, and nulling the field lets the next
     * START_LIMIT_TIME arm a new timer. With nothing armed, only the null assignment has any
     * effect.
     */
    private final synchronized void stopOffTimer() {
        if (offTimer != null) {
            offTimer.cancel();
            offTimer.purge();
        }
        offTimer = null;
    }

    /**
     * Same cancel, purge and null sequence as stopOffTimer, applied to the foreground-app poll.
     */
    private final void stopLaunchTimer() {
        if (launchTimer != null) {
            launchTimer.cancel();
            launchTimer.purge();
        }
        launchTimer = null;
    }

    /**
     * An exception from any unregisterReceiver call, such as IllegalArgumentException for a
     * receiver not registered on this context, is printed rather than thrown.
     */
    public final void unregisterReceivers() {
        try {
            if (userPresentReceiver != null) {
                context.unregisterReceiver(userPresentReceiver);
            }

            if (powerReceiver != null) {
                context.unregisterReceiver(powerReceiver);
            }

            if (batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver);
            }

            if (airplaneReceiver != null) {
                context.unregisterReceiver(airplaneReceiver);
            }

            if (screenOffReceiver != null) {
                context.unregisterReceiver(screenOffReceiver);
            }

            if (screenOnReceiver != null) {
                context.unregisterReceiver(screenOnReceiver);
            }

            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
            }

            if (limitTimeReceiver != null) {
                context.unregisterReceiver(limitTimeReceiver);
            }

            if (launchReceiver != null) {
                context.unregisterReceiver(launchReceiver);
            }

            // No null check is needed: autoTurnOffReceiver is a final field created with the
            // instance, and registerReceivers registers it on every call.
            context.unregisterReceiver(autoTurnOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the timers and ScreenStateMonitor's check stop even when an
        // unregister call throws.
        stopOffTimer();
        stopLaunchTimer();

        ScreenStateMonitor.INSTANCE.stopTimer();
    }

    /**
     * Each receiver field is registered only while it is null, so a second call on the same
     * instance does not register those twice. autoTurnOffReceiver, the launch poll and the idle
     * check are handled again on every call.
     */
    public final void registerReceivers() {
        // Device unlocked
        if (userPresentReceiver == null) {
            userPresentReceiver = new AirplaneWifiReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(userPresentReceiver, filter);
        }

        // Charger connected or disconnected
        if (powerReceiver == null) {
            powerReceiver = new PowerStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            context.registerReceiver(powerReceiver, filter);
        }

        // Battery low or okay again
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryLowReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            context.registerReceiver(batteryReceiver, filter);
        }

        // Airplane mode changes
        if (airplaneReceiver == null) {
            airplaneReceiver = new AirplaneModeReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            context.registerReceiver(airplaneReceiver, filter);
        }

        // Screen turned off or on
        if (screenOffReceiver == null) {
            screenOffReceiver = new TimedWifiReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(screenOffReceiver, filter);
        }
        if (screenOnReceiver == null) {
            screenOnReceiver = new WifiStateReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(screenOnReceiver, filter);
        }


        // Start or stop the timer that turns Wi-Fi off after the set time
        if (limitTimeReceiver == null) {
            limitTimeReceiver = new LimitTimeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("START_LIMIT_TIME");
            filter.addAction("STOP_LIMIT_TIME");
            // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within this app.
            ContextCompat.registerReceiver(context, limitTimeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Connectivity changes
        if (connectivityReceiver == null && getSettings().isEnableLimitTime()) {
            connectivityReceiver = new NetworkStateReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityReceiver, filter);
        }

        // Listen for the application running state to turn on WiFi function
        if (launchReceiver == null) {
            launchReceiver = new AppLaunchReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_DATA");
            filter.addAction("START_LAUNCH_APP");
            filter.addAction("STOP_LAUNCH_APP");
            ContextCompat.registerReceiver(context, launchReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Watch the foreground app to turn on Wi-Fi
        if (getSettings().isEnableWifiWhenLaunchApp()) {
            // startLaunchTimer cancels any earlier poll, so repeated registration keeps a single
            // one.
            startLaunchTimer();
        }

        // Disable WiFi when device doesn't have any connection
        ContextCompat.registerReceiver(context, autoTurnOffReceiver, new IntentFilter("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // ScreenStateMonitor keeps one static timer. Stopping it first keeps a second start from
        // leaving the earlier timer running.
        if (getSettings().isDisableWifiWhenNotHaveAnyConnection()) {
            ScreenStateMonitor.INSTANCE.stopTimer();
            ScreenStateMonitor.INSTANCE.startTimer(context);
        }
    }

    /**
     * Arms or cancels the one-shot Wi-Fi-off timer. It runs on the main thread, while the armed
     * task runs on its timer's own thread.
     */
    private final class LimitTimeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if ("START_LIMIT_TIME".equals(intent.getAction())) {
                // Re-arming cancels the previous timer, so the delay counts from the latest
                // START_LIMIT_TIME. With a 15-minute setting, two starts five minutes apart turn
                // Wi-Fi off 20 minutes after the first.
                stopOffTimer();
                scheduleOffTimer();
            } else if ("STOP_LIMIT_TIME".equals(intent.getAction()))
                stopOffTimer();
        }
    }

    /**
     * Controls the foreground-app poll. A null intent, a null action and any other action are
     * ignored.
     */
    private final class AppLaunchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "STOP_LAUNCH_APP":
                            stopLaunchTimer();
                            break;
                        case "UPDATE_DATA":
                            // Reloads the list in place, so a running poll sees the new names at
                            // its next tick without a restart.
                            refreshPackageNames();
                            break;
                        case "START_LAUNCH_APP":
                            startLaunchTimer();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Turns Wi-Fi on when an app in packageNames comes to the foreground, acting only when the
     * foreground package changes. After it turns Wi-Fi on for an app, switching Wi-Fi off while
     * that app stays in front does not turn it back on.
     */
    private final class ForegroundAppTask extends TimerTask {

        /**
         * Package seen at the last check that ran while Wi-Fi was off; null until the first such
         * check.
         */
        private String lastPackage;
        private String currentPackage;

        @Override
        public void run() {
            // Both settings are read on each tick, so turning either one off stops its effect
            // without stopping the timer.
            if (getSettings().isGlobalAutoWifiEnable() && getSettings().isEnableWifiWhenLaunchApp()) {
                // While Wi-Fi is on, the foreground app is not read and lastPackage does not move.
                if (!getWifiHelper().isWifiEnabled()) {
                    currentPackage = ForegroundAppDetector.INSTANCE.getForegroundPackage(context);
                    if (!Objects.equals(lastPackage, currentPackage)) {
                        lastPackage = currentPackage;
                        // Held on the manager's monitor so refreshPackageNames cannot clear or
                        // refill the list during this lookup.
                        synchronized (AutomaticReceiverManager.this) {
                            if (packageNames.contains(currentPackage)) {
                                getWifiHelper().setWifiEnabled(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static and built without access to the manager, it restarts or stops ScreenStateMonitor's
     * idle check from an in-app broadcast. It reads only the intent, not the settings.
     */
    public static final class AutoTurnOffReceiver extends BroadcastReceiver {
        AutoTurnOffReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && context != null) {
                if ("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION".equals(intent.getAction())) {
                    // A missing extra counts as false and stops the check. True stops any running
                    // check before starting a new one, so only one remains.
                    if (intent.getBooleanExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", false)) {
                        ScreenStateMonitor.INSTANCE.stopTimer();
                        ScreenStateMonitor.INSTANCE.startTimer(context);
                    } else {
                        ScreenStateMonitor.INSTANCE.stopTimer();
                    }
                }
            }
        }
    }

    /**
     * Built on the first getValue, so the WifiHelper is created only when a Wi-Fi check first
     * runs; later calls return the same instance.
     */
    private final Lazy<WifiHelper> wifiHelperLazy = LazyKt.lazy(new Function0<WifiHelper>() {
        public final WifiHelper invoke() {
            return new WifiHelper(context);
        }
    });

    /**
     * Built on first use like wifiHelperLazy and reused for every settings read after that.
     */
    private final Lazy<AppPreferences> settingsLazy = LazyKt.lazy(new Function0<AppPreferences>() {
        public final AppPreferences invoke() {
            return new AppPreferences(context);
        }
    });

    /**
     * Created with the manager and reused for every registration and unregistration on it.
     */
    private final AutoTurnOffReceiver autoTurnOffReceiver = new AutoTurnOffReceiver();

}
