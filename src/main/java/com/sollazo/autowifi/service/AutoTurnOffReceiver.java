/*
 * Handles the auto-turn-off broadcast. If its boolean extra is true, it resets
 * AutoTurnOffController and then starts it with the given context; if the extra is false or
 * absent, it only resets the controller. Other actions and null inputs are ignored.
 */
package com.sollazo.autowifi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class AutoTurnOffReceiver extends BroadcastReceiver {

    AutoTurnOffReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            String action = intent.getAction();
            if (Intrinsics.areEqual("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", action)) {
                boolean isEnabled = intent.getBooleanExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", false);
                if (isEnabled) {
                    AutoTurnOffController instance = AutoTurnOffController.instance;
                    instance.reset();
                    instance.start(context);
                } else {
                    AutoTurnOffController.instance.reset();
                }
            }
        }
    }
}
