/*
 * Polls every 500 ms and turns wifi on when the package reported by PackageLister is in a list
 * loaded from PackageDatabase, while the app is enabled and wifi is off. onStartCommand registers
 * for the UPDATE_DATA broadcast, loads the list and starts the timer; each later UPDATE_DATA
 * reloads the list. The timer thread and the reload share packageNames and are kept apart by the
 * service's own monitor. A static instance is exposed through Companion between a start and
 * destroy.
 */
package com.sollazo.autowifi.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.IBinder;

import com.sollazo.autowifi.database.PackageDatabase;
import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.PackageLister;
import com.sollazo.autowifi.utils.WifiConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckLaunchService extends Service {

  /**
   * Set on each start command and cleared on destroy; read through Companion.getInstance.
   */
  private static CheckLaunchService instance;
  private final Lazy wifiLazy = LazyKt.lazy(new WifiProvider());
  private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider());
  /**
   * Filled only by loadPackageNames and read by the timer task, both while holding the service's
   * monitor.
   */
  private List<String> packageNames = new ArrayList<>();
  /**
   * Null before the first start and again after cancelTimer.
   */
  private Timer timer;

  public static final Companion Companion = new Companion(null);

  private final class ConnectionCheckTask extends TimerTask {
    ConnectionCheckTask() {
    }

    @Override
    public void run() {
      // Turn wifi on when one of the stored packages is the one reported by the lister. The lock
      // keeps a reload on the main thread from changing the list during the check.
      synchronized (CheckLaunchService.this) {
        if (getPrefs().isAppEnabled() && !getWifi().isWifiEnabled() && CollectionsKt.contains(packageNames, PackageLister.INSTANCE.getRunningPackages(getApplication()))) {
          getWifi().setWifiEnabled(true);
        }
      }
    }
  }

  private final class WifiProvider extends Lambda<WifiConnector> implements Function0<WifiConnector> {
    WifiProvider() {
      super(0);
    }

    @Override
    public final WifiConnector invoke() {
      return new WifiConnector(CheckLaunchService.this);
    }
  }

  private final class PrefsProvider extends Lambda<AppPrefs> implements Function0<AppPrefs> {
    PrefsProvider() {
      super(0);
    }

    @Override
    public final AppPrefs invoke() {
      return new AppPrefs(CheckLaunchService.this);
    }
  }

  private final AppPrefs getPrefs() {
    return (AppPrefs) prefsLazy.getValue();
  }

  /**
   * Synchronized on the service, the same monitor as the timer task's block, so a check never sees
   * a half-loaded list. It clears the list and refills it from the package_name column of every
   * row; a null or empty cursor leaves the list empty.
   */
  private final synchronized void loadPackageNames() {
    if (!packageNames.isEmpty()) {
      packageNames.clear();
    }

    PackageDatabase db = new PackageDatabase(this);
    db.open();
    Cursor cursor = db.query();
    if (cursor != null && cursor.moveToFirst()) {
      // The column index is looked up once and reused for each row.
      int packageNameColumn = cursor.getColumnIndex("package_name");
      do {
        List<String> list = packageNames;
        String packageName = cursor.getString(packageNameColumn);
        list.add(packageName);
      } while (cursor.moveToNext());
    }
    if (cursor != null) {
      cursor.close();
    }
    db.close();
  }

  private final WifiConnector getWifi() {
    return (WifiConnector) wifiLazy.getValue();
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, for
   * example when onDestroy runs without a prior start; that case is ignored.
   */
  private final void unregisterSafely(BroadcastReceiver broadcastReceiver) {
    try {
      unregisterReceiver(broadcastReceiver);
    } catch (IllegalArgumentException ignore) {
    }
  }

  private final void cancelTimer() {
    Timer timer = this.timer;
    if (timer != null) {
      timer.cancel();
      // purge drops cancelled tasks from the timer's queue; the field is then nulled so a later
      // call does nothing.
      timer.purge();
    }
    this.timer = null;
  }

  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public void onDestroy() {
    instance = null;
    unregisterSafely(updateReceiver);
    cancelTimer();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    instance = this;
    registerReceiver(updateReceiver, new IntentFilter("UPDATE_DATA"));

    loadPackageNames();

    // A repeated start replaces the polling timer instead of leaving the earlier one running.
    cancelTimer();
    Timer timer = new Timer();
    // The first check runs at once, then every 500 ms, on the Timer's own background thread.
    timer.schedule(new ConnectionCheckTask(), 0, 500);
    this.timer = timer;
    // START_STICKY asks the system to recreate the service if it is killed, and onStartCommand
    // then reloads the list and restarts polling.
    return START_STICKY;
  }

  private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The filter already limits delivery to UPDATE_DATA; this check also covers a null intent.
      if (intent != null && Intrinsics.areEqual("UPDATE_DATA", intent.getAction())) {
        loadPackageNames();
      }
    }
  };

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final CheckLaunchService getInstance() {
      return instance;
    }
  }
}
