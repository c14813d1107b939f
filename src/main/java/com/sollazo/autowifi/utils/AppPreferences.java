package com.sollazo.autowifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The stored settings, one getter and setter per value. They live in the default
 * SharedPreferences, beside the "LANG" tag that MyApplication and SettingsActivity keep there.
 */
public final class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Whether the automatic rules are on at all: the master switch of every rule below. */
    public boolean isGlobalAutoWifiEnable() {
        return getBoolean("global_auto_wifi_enable", false);
    }

    public void setGlobalAutoWifiEnable(boolean enable) {
        putBoolean("global_auto_wifi_enable", enable);
    }

    /** Whether to turn Wi-Fi on when the device is unlocked. */
    public boolean isEnableWhenGetUnlock() {
        return getBoolean("enable_when_get_unlock", false);
    }

    public void setEnableWhenGetUnlock(boolean enable) {
        putBoolean("enable_when_get_unlock", enable);
    }

    /** Whether to turn Wi-Fi on when a charger is connected. */
    public boolean isWhenChargingBattery() {
        return getBoolean("when_charging_battery", false);
    }

    public void setWhenChargingBattery(boolean enable) {
        putBoolean("when_charging_battery", enable);
    }

    /** Whether to turn Wi-Fi off when the charger is disconnected. */
    public boolean isDisableWifiWhenStopChargingBattery() {
        return getBoolean("disable_wifi_when_stop_charging_battery", false);
    }

    public void setDisableWifiWhenStopChargingBattery(boolean enable) {
        putBoolean("disable_wifi_when_stop_charging_battery", enable);
    }

    /** Whether to turn Wi-Fi off when the battery is low. */
    public boolean isWhenBatteryLow() {
        return getBoolean("when_battery_low", false);
    }

    public void setWhenBatteryLow(boolean enable) {
        putBoolean("when_battery_low", enable);
    }

    /** Whether to turn Wi-Fi off in airplane mode. */
    public boolean isTurnOffWhenAirplaneMode() {
        return getBoolean("turn_off_when_airplane_mode", false);
    }

    public void setTurnOffWhenAirplaneMode(boolean enable) {
        putBoolean("turn_off_when_airplane_mode", enable);
    }

    /** Whether to turn Wi-Fi off after the screen goes off. */
    public boolean isTurnOffWhenScreenOff() {
        return getBoolean("turn_off_when_screen_off", false);
    }

    public void setTurnOffWhenScreenOff(boolean enable) {
        putBoolean("turn_off_when_screen_off", enable);
    }

    /** Whether to turn Wi-Fi on every day at a set time. */
    public boolean isEnableWifiEveryDay() {
        return getBoolean("enable_wifi_every_day", false);
    }

    public void setEnableWifiEveryDay(boolean enable) {
        putBoolean("enable_wifi_every_day", enable);
    }

    /** Whether to turn Wi-Fi off every day at a set time. */
    public boolean isDisableWifiEveryDay() {
        return getBoolean("disable_wifi_every_day", false);
    }

    public void setDisableWifiEveryDay(boolean enable) {
        putBoolean("disable_wifi_every_day", enable);
    }

    /** Whether to turn Wi-Fi off after it has been on for a set time. */
    public boolean isEnableLimitTime() {
        return getBoolean("enable_limit_time", false);
    }

    public void setEnableLimitTime(boolean enable) {
        putBoolean("enable_limit_time", enable);
    }

    /** Whether to turn Wi-Fi on every X minutes. */
    public boolean isEnableEveryXMinutes() {
        return getBoolean("enable_every_x_minutes", false);
    }

    public void setEnableEveryXMinutes(boolean enable) {
        putBoolean("enable_every_x_minutes", enable);
    }

    /** Whether to turn Wi-Fi off when there is no traffic and the screen is off. */
    public boolean isDisableWifiWhenNotHaveAnyConnection() {
        return getBoolean("disable_wifi_when_not_have_any_connection", false);
    }

    public void setDisableWifiWhenNotHaveAnyConnection(boolean enable) {
        putBoolean("disable_wifi_when_not_have_any_connection", enable);
    }

    /** Whether to turn Wi-Fi on when a chosen app comes to the front. */
    public boolean isEnableWifiWhenLaunchApp() {
        return getBoolean("enable_wifi_when_launch_app", false);
    }

    public void setEnableWifiWhenLaunchApp(boolean enable) {
        putBoolean("enable_wifi_when_launch_app", enable);
    }

    /** Whether to run the automatic service in the foreground with a notification. */
    public boolean isShowNotification() {
        return getBoolean("show_notification", false);
    }

    public void setShowNotification(boolean enable) {
        putBoolean("show_notification", enable);
    }

    /** Whether to turn the hotspot on every day at a set time. */
    public boolean isEnableHotspotEveryDay() {
        return getBoolean("enable_hotspot_every_day", false);
    }

    public void setEnableHotspotEveryDay(boolean enable) {
        putBoolean("enable_hotspot_every_day", enable);
    }

    /** Whether to turn the hotspot off every day at a set time. */
    public boolean isDisableHotspotEveryDay() {
        return getBoolean("disable_hotspot_every_day", false);
    }

    public void setDisableHotspotEveryDay(boolean enable) {
        putBoolean("disable_hotspot_every_day", enable);
    }

    /** Whether to turn the hotspot off after a set time. */
    public boolean isEnableLimitTimeMobileHotspot() {
        return getBoolean("enable_limit_time_mobile_hotspot", false);
    }

    public void setEnableLimitTimeMobileHotspot(boolean enable) {
        putBoolean("enable_limit_time_mobile_hotspot", enable);
    }

    /** Whether to show the hotspot password in clear text. */
    public boolean isShowPassword() {
        return getBoolean("show_password", false);
    }

    public void setShowPassword(boolean enable) {
        putBoolean("show_password", enable);
    }

    /** Whether to show the hotspot user guide; cleared once it was read. */
    public boolean isUserGuideHotspot() {
        return getBoolean("user_guide_hotspot", true);
    }

    public void setUserGuideHotspot(boolean enable) {
        putBoolean("user_guide_hotspot", enable);
    }

    /**
     * The pro item is owned. MainActivity stores the billing answer here as premium, and the
     * settings screen reads the same flag as ad free.
     */
    public boolean isPremiumVersion() {
        return getBoolean("premium_version", false);
    }

    public void setPremiumVersion(boolean premium) {
        putBoolean("premium_version", premium);
    }

    public boolean isAdFree() {
        return isPremiumVersion();
    }

    /** The position in R.array.night_modes. */
    public int getNightMode() {
        return getInt("night_mode", 0);
    }

    public void setNightMode(int value) {
        putInt("night_mode", value);
    }

    /** The minutes the hotspot stays on with its limit. */
    public int getMobileHotspotLongTime() {
        return getInt("mobile_hotspot_long_time", 30);
    }

    public void setMobileHotspotLongTime(int value) {
        putInt("mobile_hotspot_long_time", value);
    }

    /** The minutes after screen off before Wi-Fi goes off; 0 is at once. */
    public int getTurnOffWhenScreenOffTimeout() {
        return getInt("turn_off_when_screen_off_timeout", 5);
    }

    public void setTurnOffWhenScreenOffTimeout(int value) {
        putInt("turn_off_when_screen_off_timeout", value);
    }

    /** The minutes Wi-Fi may stay on under the limit time. */
    public int getEnableWifiEveryDayLongTime() {
        return getInt("enable_wifi_every_day_long_time", 15);
    }

    public void setEnableWifiEveryDayLongTime(int value) {
        putInt("enable_wifi_every_day_long_time", value);
    }

    /** Hour (0-23) and minute of the daily alarm. */
    public int getEnableWifiEveryDayHour() {
        return getInt("enable_wifi_every_day_hour", 6);
    }

    public void setEnableWifiEveryDayHour(int value) {
        putInt("enable_wifi_every_day_hour", value);
    }

    public int getEnableWifiEveryDayMinute() {
        return getInt("enable_wifi_every_day_minute", 0);
    }

    public void setEnableWifiEveryDayMinute(int value) {
        putInt("enable_wifi_every_day_minute", value);
    }

    /** Hour (0-23) and minute of the daily alarm. */
    public int getDisableWifiEveryDayHour() {
        return getInt("disable_wifi_every_day_hour", 22);
    }

    public void setDisableWifiEveryDayHour(int value) {
        putInt("disable_wifi_every_day_hour", value);
    }

    public int getDisableWifiEveryDayMinute() {
        return getInt("disable_wifi_every_day_minute", 30);
    }

    public void setDisableWifiEveryDayMinute(int value) {
        putInt("disable_wifi_every_day_minute", value);
    }

    /** Hour (0-23) and minute of the daily alarm. */
    public int getEnableHotspotEveryDayHour() {
        return getInt("enable_hotspot_every_day_hour", 7);
    }

    public void setEnableHotspotEveryDayHour(int value) {
        putInt("enable_hotspot_every_day_hour", value);
    }

    public int getEnableHotspotEveryDayMinute() {
        return getInt("enable_hotspot_every_day_minute", 15);
    }

    public void setEnableHotspotEveryDayMinute(int value) {
        putInt("enable_hotspot_every_day_minute", value);
    }

    /** Hour (0-23) and minute of the daily alarm. */
    public int getDisableHotspotEveryDayHour() {
        return getInt("disable_hotspot_every_day_hour", 22);
    }

    public void setDisableHotspotEveryDayHour(int value) {
        putInt("disable_hotspot_every_day_hour", value);
    }

    public int getDisableHotspotEveryDayMinute() {
        return getInt("disable_hotspot_every_day_minute", 30);
    }

    public void setDisableHotspotEveryDayMinute(int value) {
        putInt("disable_hotspot_every_day_minute", value);
    }

    /** The interval of the repeating turn-on, in minutes. */
    public long getEveryXMinutes() {
        return preferences.getLong("every_x_minutes", 15L);
    }

    public void setEveryXMinutes(long minutes) {
        preferences.edit().putLong("every_x_minutes", minutes).apply();
    }
}
