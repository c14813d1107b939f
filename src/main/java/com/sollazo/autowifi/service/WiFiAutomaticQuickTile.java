/*
 * Quick Settings tile that switches the global automatic Wi-Fi setting on and off. When
 * notifications are enabled, it starts or stops WiFiAutomaticService, which then owns the
 * receivers. Otherwise the tile registers its own AutomaticReceiverManager and records this in the
 * static tileActive flag. The tile's displayed state follows the saved setting, not the flag.
 */
package com.sollazo.autowifi.service;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.DeviceUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class WiFiAutomaticQuickTile extends TileService {

    public static final Companion Companion = new Companion();

    private AutomaticReceiverManager receiverManager;

    private final Lazy<AppPreferences> settingsLazy = LazyKt.lazy(new Function0<AppPreferences>() {
        public final AppPreferences invoke() {
            return new AppPreferences(WiFiAutomaticQuickTile.this);
        }
    });

    /**
     * Static, so it can be read through isTileActive without a tile instance. It is set true when
     * the tile registers its own receivers, and false when it releases them, is removed or is
     * destroyed.
     */
    private static boolean tileActive = false;

    /**
     * Nulling the field lets the next enable build a fresh manager.
     */
    private void stopReceiverManager() {
        if (receiverManager != null) {
            receiverManager.unregisterReceivers();
            receiverManager = null;
        }
    }

    private AppPreferences getSettings() {
        return settingsLazy.getValue();
    }

    public static final boolean isTileActive() {
        return tileActive;
    }

    private void updateTileState() {
        Tile tile = getQsTile();
        if (tile != null) {
            // Active or inactive comes from the saved global setting, read again on each call.
            tile.setState(getSettings().isGlobalAutoWifiEnable() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    public void onStartListening() {
        super.onStartListening();
        updateTileState();
    }

    public void onTileRemoved() {
        tileActive = false;
        super.onTileRemoved();
    }

    public void onClick() {
        super.onClick();
        if (getSettings().isGlobalAutoWifiEnable()) {
            getSettings().setGlobalAutoWifiEnable(false);
            Intent stopService = new Intent(this, WiFiAutomaticService.class);
            stopService(stopService);
            // With the notification shown, the receivers belonged to the service just stopped; the
            // tile still releases its own if it registered them while the notification was off.
            if (receiverManager != null || !getSettings().isShowNotification()) {
                stopReceiverManager();
                tileActive = false;
            }
        } else {
            // Saved before anything starts, because ForegroundAppTask checks this setting on each
            // tick.
            getSettings().setGlobalAutoWifiEnable(true);
            if (getSettings().isShowNotification()) {
                DeviceUtils.INSTANCE.startAutomaticService(this, getSettings(), false);
            } else {
                // An existing manager is reused; its registerReceivers skips the receiver fields
                // it already holds.
                if (receiverManager == null) {
                    receiverManager = new AutomaticReceiverManager(this);
                }
                receiverManager.registerReceivers();
                tileActive = true;
            }
        }
        // Refreshes the tile after either branch so it shows the setting just saved.
        updateTileState();
    }

    public void onDestroy() {
        // Releases any receivers the tile registered when the system destroys the tile service.
        stopReceiverManager();
        tileActive = false;
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isTileActive() {
            return WiFiAutomaticQuickTile.isTileActive();
        }
    }
}
