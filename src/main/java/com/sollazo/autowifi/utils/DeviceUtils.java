package com.sollazo.autowifi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.service.WiFiAutomaticService;

/** Utils some methods their need context to work */
public final class DeviceUtils {

    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {
    }

    /**
     * Start the automatic service
     *
     * @param context      The context
     * @param appSettings  The preferences
     * @param forceForeground Force promote run foreground
     */
    public final void startAutomaticService(Context context, AppPreferences appSettings, boolean forceForeground) {
        Intent intent = new Intent(context, WiFiAutomaticService.class);
        // ContextCompat uses startForegroundService on API 26 and above, and plain startService
        // below.
        if (appSettings.isShowNotification() || forceForeground) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            // On Android 8.0 and above, startService can throw IllegalStateException when the app
            // is in the background.
            context.startService(intent);
        }
    }

    /**
     * Get the version name of app
     *
     * @param context The context
     * @return The version name, or an empty string if the package is not found
     */
    public final String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest does not set it.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Check the system setting airplane if turned on or not
     *
     * @param context The context
     * @return The value {@code false} is airplane is disable and {@code true} is turn on
     * @throws Settings.SettingNotFoundException if the setting is missing
     */
    public final boolean isAirplaneModeOn(Context context) throws Settings.SettingNotFoundException {
        // Any value other than 1 counts as off. The two-argument getInt throws instead of
        // returning a default when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON) == 1;
    }

}
