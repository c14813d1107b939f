/*
 * Turns the mobile hotspot on. When the hotspot time-limit preference is set, it also starts the
 * hotspot timer service 2000 ms later through StartServiceTask.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.HotspotHelper;

public final class ScheduleTurnOnHotspotReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            HotspotHelper.INSTANCE.enableHotspot(context);
            AppPreferences appPreferences = new AppPreferences(context);
            if (appPreferences.isEnableLimitTimeMobileHotspot()) {
                // Handler() binds to the Looper of the thread running onReceive, so the delayed
                // task runs on that same thread.
                final Handler handler = new Handler();
                handler.postDelayed(new StartServiceTask(context), 2000);
            }
        }
    }
}
