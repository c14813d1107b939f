/*
 * Hosts the app's runtime broadcast receivers and two timers inside a started service.
 * onStartCommand may post a foreground notification and registers each receiver once; when their
 * settings are on, it also starts the 500 ms connection check and AutoTurnOffController, and
 * onDestroy undoes all of this. The connection check turns Wi-Fi on while a package from the
 * database list matches, and the limit timer turns Wi-Fi off once after a stored number of
 * minutes. Inner receivers handle app-only broadcasts that restart, stop or reload these, and the
 * service's monitor guards the package list and the limit timer.
 */
package com.sollazo.autowifi.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.database.DatabaseHandler;
import com.sollazo.autowifi.receiver.AirPlaneReceiver;
import com.sollazo.autowifi.receiver.BatteryLevelReceiver;
import com.sollazo.autowifi.receiver.ConnectivityReceiver;
import com.sollazo.autowifi.receiver.PowerConnectionReceiver;
import com.sollazo.autowifi.receiver.ScreenOffReceiver;
import com.sollazo.autowifi.receiver.ScreenOnReceiver;
import com.sollazo.autowifi.receiver.UnlockReceiver;
import com.sollazo.autowifi.tasksettings.SettingsActivity;
import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.LocaleHelper;
import com.sollazo.autowifi.utils.PackageLister;
import com.sollazo.autowifi.utils.WifiConnector;
import com.sollazo.wifiautoconnect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OreoReceiverService extends Service {

    /**
     * Created eagerly and, unlike the other receivers, registered on every onStartCommand and
     * unregistered in onDestroy without a null check.
     */
    private final AutoTurnOffReceiver autoTurnOffReceiver;
    /**
     * Each of these stays null until onStartCommand registers it, so a non-null value marks a
     * registered receiver that onDestroy must unregister.
     */
    private BatteryLevelReceiver batteryLevelReceiver;
    private ConnectivityReceiver connectivityReceiver;
    private PowerConnectionReceiver powerConnectionReceiver;
    private ScreenOffReceiver screenOffReceiver;
    private ScreenOnReceiver screenOnReceiver;
    private UnlockReceiver unlockReceiver;
    private AirPlaneReceiver airPlaneReceiver;
    private LimitTimeReceiver limitTimeReceiver;
    private LaunchAppReceiver launchAppReceiver;

    /**
     * Both are built on first getValue and then reused for the life of the service.
     */
    private final Lazy settings;
    private final Lazy wifiConnector;
    /**
     * Guarded by the service's monitor: every read and write happens in a synchronized method or
     * block.
     */
    private Timer limitTimer;
    /**
     * Only touched from onStartCommand, onDestroy and the launch-app receiver, which all run on
     * the main thread, so it takes no lock.
     */
    private Timer connectionCheckTimer;

    /**
     * Filled from the database by loadPackageNames and read by ConnectionCheckTask, both under the
     * service's monitor.
     */
    private final List<String> packageNames = new ArrayList<>();

    /**
     * The two lazies capture the service itself and create their objects only on first access.
     */
    public OreoReceiverService() {
         this.wifiConnector = LazyKt.lazy(new Function0<WifiConnector>() {
            @Override
            public final WifiConnector invoke() {
                return new WifiConnector(OreoReceiverService.this);
            }
        });
         this.settings = LazyKt.lazy(new Function0<AppPrefs>() {
            @Override
            public final AppPrefs invoke() {
                return new AppPrefs(OreoReceiverService.this);
            }
        });
         this.autoTurnOffReceiver = new AutoTurnOffReceiver();
    }

    private final AppPrefs getSettings() {
        return (AppPrefs) this.settings.getValue();
    }

    /**
     * Rebuilds the list from scratch: a null or empty cursor leaves it empty, and duplicate names
     * from the query are kept. Because the method is synchronized, a reload cannot interleave with
     * a connection-check tick.
     */
    private final synchronized void loadPackageNames() {
        if (!this.packageNames.isEmpty()) {
            this.packageNames.clear();
        }
        // The handler is opened for this one query and closed at the end, after the cursor.
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        databaseHandler.open();
        Cursor cursor = databaseHandler.queryPackages();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column index is looked up once, on the first row, and reused for every row.
                int packageColumn = cursor.getColumnIndex("package_name");
                do {
                    this.packageNames.add(cursor.getString(packageColumn));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        databaseHandler.close();
    }

    private final WifiConnector getWifiConnector() {
        return (WifiConnector) wifiConnector.getValue();
    }

    private final void showForegroundNotification() {
        Intent notificationIntent = new Intent(this, SettingsActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingSettings = PendingIntent.getActivity(this, 4,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is read from resources for the helper's current locale; checkNotNull throws
        // when there is none.
        Locale locale = LocaleHelper.INSTANCE.getCurrentLocale();
        Intrinsics.checkNotNull(locale);
        Resources resources = LocaleHelper.INSTANCE.createLocalizedResources(this, locale);

        // This channel id must match the id of the channel created below, or the notification is
        // not shown on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.sollazo.wifiautoconnect");
        builder.setContentTitle(LocaleHelper.INSTANCE.getStringFromResources(this, resources, R.string.wifi_automatic_activate));
        builder.setSmallIcon(R.drawable.ic_tap_and_play_white_24dp);
        builder.setContentIntent(pendingSettings);

        // Channels exist only from Android 8.0; creating one with an existing id updates it
        // instead of adding another. Its name comes from getString in the service's own locale,
        // while the title uses the helper's locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String string = getString(R.string.wifi_automatic_channel);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wifi_automatic_channel)");
            NotificationChannel channel = new NotificationChannel("com.sollazo.wifiautoconnect",
                    string, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            Object systemService = ContextCompat.getSystemService(this, NotificationManager.class);
            Intrinsics.checkNotNull(systemService);
            NotificationManager mNotificationManager = (NotificationManager) systemService;
            mNotificationManager.createNotificationChannel(channel);
        }

        // With the fixed id 1234, a later call replaces the same notification, and
        // stopForeground(true) in onDestroy removes it.
        startForeground(1234, builder.build());
    }

    /**
     * The delay is minutes × 60 × 1000, so 15 minutes gives 900000 ms. This method holds the
     * service monitor until limitTimer is set, so the task's synchronized check never sees the
     * previous value, even with a zero delay.
     */
    private final synchronized void startLimitTimer() {
        long timeoutLimit = new AppPrefs(this).getLimitTimeMinutes() * 60 * 1000L;
        Timer tempTimer = new Timer();
        // This runs once. The task turns Wi-Fi off and then cancels its own timer from the timer
        // thread, which leaves limitTimer null; a countdown started meanwhile is left running.
        tempTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                WifiConnector wifiConnector = new WifiConnector(OreoReceiverService.this);
                wifiConnector.setWifi(false);
                synchronized (OreoReceiverService.this) {
                    if (limitTimer == tempTimer) cancelLimitTimer();
                }
            }
        }, timeoutLimit);
        limitTimer = tempTimer;
    }

    /**
     * Cancelling first keeps only one check timer alive when both START_LAUNCH_APP and
     * onStartCommand call this. The list is reloaded first, so the first tick, which runs at once,
     * sees current data.
     */
    private final void startConnectionCheck() {
        cancelConnectionCheck();
        loadPackageNames();
        connectionCheckTimer = new Timer();
        connectionCheckTimer.schedule(new ConnectionCheckTask(), 0, 500);
    }

    /**
     * When no countdown is running, this only clears the field. Cancelling from inside the timer's
     * own task is allowed; the running task finishes first.
     */
    private final synchronized void cancelLimitTimer() {
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer.purge();
        }
        limitTimer = null;
    }

    private final void cancelConnectionCheck() {
        if (connectionCheckTimer != null) {
            connectionCheckTimer.cancel();
            connectionCheckTimer.purge();
        }
        connectionCheckTimer = null;
    }

    /**
     * Any bind request throws, so the service can only be used as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // Removes the notification posted by startForeground, if there is one.
        stopForeground(true);
        try {
            if (unlockReceiver != null) {
                unregisterReceiver(unlockReceiver);
            }
            if (powerConnectionReceiver != null) {
                unregisterReceiver(powerConnectionReceiver);
            }
            if (batteryLevelReceiver != null) {
                unregisterReceiver(batteryLevelReceiver);
            }
            if (airPlaneReceiver != null) {
                unregisterReceiver(airPlaneReceiver);
            }
            if (screenOffReceiver != null) {
                unregisterReceiver(screenOffReceiver);
            }
            if (screenOnReceiver != null) {
                unregisterReceiver(screenOnReceiver);
            }
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
            if (limitTimeReceiver != null) {
                unregisterReceiver(limitTimeReceiver);
            }
            if (launchAppReceiver != null) {
                unregisterReceiver(launchAppReceiver);
            }
            // This receiver has no null check; if it was never registered, the platform's
            // IllegalArgumentException lands in the catch below.
            unregisterReceiver(autoTurnOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timers and the controller are cleaned up after the try block, so they are stopped even
        // when an unregister call throws.
        cancelLimitTimer();
        cancelConnectionCheck();
        AutoTurnOffController controller = AutoTurnOffController.instance;
        controller.reset();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without this setting, the service never calls startForeground.
        if (getSettings().isNotificationEnabled()) {
            showForegroundNotification();
        }
        // Each null check makes registration happen once per service instance, so repeated start
        // commands add no duplicate registrations.
        if (unlockReceiver == null) {
            unlockReceiver = new UnlockReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
            registerReceiver(unlockReceiver, filter);
        }
        if (powerConnectionReceiver == null) {
            powerConnectionReceiver = new PowerConnectionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(powerConnectionReceiver, filter);
        }
        if (batteryLevelReceiver == null) {
            batteryLevelReceiver = new BatteryLevelReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            registerReceiver(batteryLevelReceiver, filter);
        }
        if (airPlaneReceiver == null) {
            airPlaneReceiver = new AirPlaneReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            registerReceiver(airPlaneReceiver, filter);
        }
        // Screen on and off broadcasts reach only receivers registered at runtime, so these two
        // work only while this service runs.
        if (screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        }
        if (screenOnReceiver == null) {
            screenOnReceiver = new ScreenOnReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenOnReceiver, filter);
        }
        // RECEIVER_NOT_EXPORTED limits these custom actions to broadcasts sent from this app.
        if (limitTimeReceiver == null) {
            limitTimeReceiver = new LimitTimeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("START_LIMIT_TIME");
            filter.addAction("STOP_LIMIT_TIME");
            ContextCompat.registerReceiver(this, limitTimeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // This depends on a setting read at start time; turning the setting off later leaves the
        // receiver registered until onDestroy.
        if (getSettings().isConnectivityListenerEnabled() && connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        if (launchAppReceiver == null) {
            launchAppReceiver = new LaunchAppReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_DATA");
            filter.addAction("START_LAUNCH_APP");
            filter.addAction("STOP_LAUNCH_APP");
            ContextCompat.registerReceiver(this, launchAppReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Runs on every start command while enabled; startConnectionCheck cancels the previous
        // timer, so the check restarts with a freshly loaded list.
        if (getSettings().isConnectionCheckEnabled()) {
            startConnectionCheck();
        }
        ContextCompat.registerReceiver(this, autoTurnOffReceiver, new IntentFilter("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // After this, the controller can be reset or restarted by the broadcast that
        // AutoTurnOffReceiver handles.
        if (getSettings().isAutoTurnOffEnabled()) {
            AutoTurnOffController controller = AutoTurnOffController.instance;
            controller.start(this);
        }
        getSettings().isNotificationEnabled();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // receivers stay gone until the next explicit start.
        return Service.START_NOT_STICKY;
    }

    // Runs every 500 ms; turns Wi-Fi on when it is off and the current package is in the stored list.
    private final class ConnectionCheckTask extends TimerTask {
        public ConnectionCheckTask() {
        }

        @Override
        public void run() {
            // Both flags are read again on every tick, so turning either one off stops Wi-Fi
            // activation without cancelling the timer. The lock keeps an UPDATE_DATA reload from
            // changing the list during the check.
            synchronized (OreoReceiverService.this) {
                // Short-circuit order means the package lookup runs only when both flags are set
                // and Wi-Fi is not connected. The lookup's result must equal a stored name exactly
                // to match.
                if (OreoReceiverService.this.getSettings().isRunning() && OreoReceiverService.this.getSettings().isConnectionCheckEnabled()
                        && !OreoReceiverService.this.getWifiConnector().isWifiConnected()
                        && CollectionsKt.contains(packageNames, PackageLister.INSTANCE.listPackages(OreoReceiverService.this))) {
                    OreoReceiverService.this.getWifiConnector().setWifi(true);
                }
            }
        }
    }

    private final class LimitTimeReceiver extends BroadcastReceiver {
        public LimitTimeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // START cancels before starting, so the countdown restarts at full length. With a
            // 15-minute limit, START at minute 0 and again at minute 5 turns Wi-Fi off at minute
            // 20.
            if (Intrinsics.areEqual("START_LIMIT_TIME", intent.getAction())) {
                OreoReceiverService.this.cancelLimitTimer();
                OreoReceiverService.this.startLimitTimer();
            } else if (Intrinsics.areEqual("STOP_LIMIT_TIME", intent.getAction())) {
                OreoReceiverService.this.cancelLimitTimer();
            }
        }
    }

    private final class LaunchAppReceiver extends BroadcastReceiver {

        public LaunchAppReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and null actions are ignored; only the three app-only actions do
            // anything.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                // Dispatch on the action's hash code, then confirm with equals.
                switch (action.hashCode()) {
                    case -1085680686:
                        if (action.equals("STOP_LAUNCH_APP")) {
                            // Stops the polling timer but leaves the loaded list in place.
                            OreoReceiverService.this.cancelConnectionCheck();
                            return;
                        }
                        return;
                    case 1608583520:
                        if (action.equals("UPDATE_DATA")) {
                            // Reloads the list under the lock without restarting the timer; the
                            // next tick uses the new names.
                            OreoReceiverService.this.loadPackageNames();
                            return;
                        }
                        return;
                    case 1649008530:
                        if (action.equals("START_LAUNCH_APP")) {
                            // Starts the check even when the setting is off, but each tick still
                            // reads isConnectionCheckEnabled, so Wi-Fi is not changed then.
                            OreoReceiverService.this.startConnectionCheck();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
