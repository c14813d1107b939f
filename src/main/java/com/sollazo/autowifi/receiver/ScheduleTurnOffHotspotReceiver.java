/*
 * Turns the mobile hotspot off through HotspotHelper, then stops the hotspot timer service,
 * regardless of preferences; a null context does nothing.
 */
package com.sollazo.autowifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.service.MobileHotspotTimerService;
import com.sollazo.autowifi.utils.HotspotHelper;

public final class ScheduleTurnOffHotspotReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            HotspotHelper.INSTANCE.disableHotspot(context);
            context.stopService(new Intent(context, MobileHotspotTimerService.class));
        }
    }
}
