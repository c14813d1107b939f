/*
 * Keeps ScreenOnReceiver and ScreenOffReceiver registered in code while the service runs, because
 * screen on and off broadcasts only reach receivers registered this way. They are registered on
 * start and removed on destroy.
 */
package com.sollazo.autowifi.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.sollazo.autowifi.receiver.ScreenOffReceiver;
import com.sollazo.autowifi.receiver.ScreenOnReceiver;

/**
 * Keeps the screen on / screen off receivers registered
 */

public final class DetectScreenService extends Service {

  private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();
  private final ScreenOnReceiver screenOnReceiver = new ScreenOnReceiver();

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, such
   * as when the service is destroyed before any start; that case is ignored.
   */
  private void unregisterSafely(BroadcastReceiver broadcastReceiver) {
    try {
      unregisterReceiver(broadcastReceiver);
    } catch (IllegalArgumentException ignore) {
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public void onDestroy() {
    unregisterSafely(screenOnReceiver);
    unregisterSafely(screenOffReceiver);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The receivers are fields, so each start registers the same two instances that onDestroy
    // later removes.
    registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

    return START_STICKY;
  }
}
