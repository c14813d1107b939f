/*
 * Runnable that starts MobileHotspotTimerService with the context it was given;
 * ScheduleTurnOnHotspotReceiver posts it with a delay.
 */
package com.sollazo.autowifi.receiver;

import android.content.Context;
import android.content.Intent;

import com.sollazo.autowifi.service.MobileHotspotTimerService;

final class StartServiceTask implements Runnable {
    final Context context;

    StartServiceTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        context.startService(new Intent(context, MobileHotspotTimerService.class));
    }
}
