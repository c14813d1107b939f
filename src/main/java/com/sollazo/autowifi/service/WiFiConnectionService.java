/*
 * Keeps a connectivity-change receiver registered while the service exists. The first start
 * command registers it, later starts reuse it, and onDestroy unregisters it; binding is not
 * supported.
 */
package com.sollazo.autowifi.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.sollazo.autowifi.receiver.ConnectivityReceiver;

public final class WiFiConnectionService extends Service {

    private ConnectivityReceiver connectivityReceiver;

    public WiFiConnectionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start creates and registers the receiver, so onDestroy unregisters the
        // one that is registered.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // START_STICKY asks the system to recreate the service after killing it, and the new
        // instance registers a fresh receiver.
        return START_STICKY;
    }
}
