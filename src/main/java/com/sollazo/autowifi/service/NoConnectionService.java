/*
 * Starts NoConnectionChecker when the no-connection option and the app are both enabled, and stops
 * it when the service is destroyed.
 */
package com.sollazo.autowifi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sollazo.autowifi.utils.AppPrefs;

import kotlin.NotImplementedError;

public final class NoConnectionService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public void onDestroy() {
    NoConnectionChecker.Companion.stop();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    AppPrefs prefs = new AppPrefs(this);
    if (prefs.isNoConnectionEnabled() && prefs.isAppEnabled()) {
      NoConnectionChecker.Companion.start(this);
    }
    // Sticky even when the checker was not started, so a restart by the system checks both
    // preferences again.
    return START_STICKY;
  }
}
