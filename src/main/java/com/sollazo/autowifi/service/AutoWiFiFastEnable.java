/*
 * Quick Settings tile that flips the app's enabled preference and starts or stops the background
 * work for the device path. On the path ServiceToggle reports as Oreo, foreground mode resets
 * OreoReceiverService when enabling, and otherwise an AutoWifiController held by the tile is
 * started; disabling stops OreoReceiverService and, outside foreground mode, the controller. Older
 * devices use CheckLaunchService and NoConnectionService instead. The tile's shown state always
 * follows the preference, while the static tileEnabled flag tracks this tile's controller.
 */
package com.sollazo.autowifi.service;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.sollazo.autowifi.utils.AppPrefs;
import com.sollazo.autowifi.utils.ServiceToggle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Auto Enable wifi QuickTile
 */
public final class AutoWiFiFastEnable extends TileService {

  /**
   * Preferences and controller are built on first use, once the service has a context, and then
   * reused for the tile's lifetime.
   */
  private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider());
  private final Lazy controllerLazy = LazyKt.lazy(new ControllerProvider());
  /**
   * Static so Companion.isFastEnabled can read it without a tile instance; set when this tile
   * starts its controller and cleared when it stops it, on destroy and on tile removal.
   */
  private static boolean tileEnabled = false;

  public static final Companion Companion = new Companion(null);

  /**
   * Status Tile
   *
   * @return true if on else false
   */
  public static final boolean isEnabled() {
    return tileEnabled;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

    public final boolean isFastEnabled() {
      return AutoWiFiFastEnable.isEnabled();
    }
  }

  private final class PrefsProvider extends Lambda<AppPrefs> implements Function0<AppPrefs> {
    PrefsProvider() {
      super(0);
    }

    @Override
    public final AppPrefs invoke() {
      return new AppPrefs(AutoWiFiFastEnable.this);
    }
  }

  private final class ControllerProvider extends Lambda<AutoWifiController> implements Function0<AutoWifiController> {
    ControllerProvider() {
      super(0);
    }

    @Override
    public final AutoWifiController invoke() {
      return new AutoWifiController(AutoWiFiFastEnable.this);
    }
  }

  private AppPrefs getPrefs() {
    return (AppPrefs) prefsLazy.getValue();
  }

  private AutoWifiController getController() {
    return (AutoWifiController) controllerLazy.getValue();
  }

  /**
   * Called when tile clicked
   */
  @Override
  public void onClick() {
    super.onClick();
    if (getPrefs().isAppEnabled()) {
      getPrefs().setAppEnabled(false);
      if (ServiceToggle.INSTANCE.isOreoDevice()) {
        Intent receiverService = new Intent(this, OreoReceiverService.class);
        stopService(receiverService);
        // In foreground mode only OreoReceiverService is stopped; the controller and tileEnabled
        // are left as they are.
        if (!getPrefs().isForegroundMode()) {
          getController().stop();
          tileEnabled = false;
        }
      } else {
        Intent checkLaunchService = new Intent(this, CheckLaunchService.class);
        stopService(checkLaunchService);
        Intent statusReceiverService = new Intent(this, NoConnectionService.class);
        stopService(statusReceiverService);
      }

    } else {
      getPrefs().setAppEnabled(true);
      if (ServiceToggle.INSTANCE.isOreoDevice()) {
        if (getPrefs().isForegroundMode()) {
          // Last argument left at its default value
          ServiceToggle.resetOreoService(ServiceToggle.INSTANCE, this, getPrefs(), false, 4, null);
        } else {
          getController().start();
          tileEnabled = true;
        }
      } else {
        // Each older-device service starts only if its own option is on, so enabling may start
        // neither, one or both.
        if (getPrefs().isCheckLaunchEnabled()) {
          Intent checkLaunchService = new Intent(AutoWiFiFastEnable.this, CheckLaunchService.class);
          startService(checkLaunchService);
        }

        if (getPrefs().isNoConnectionEnabled()) {
          Intent statusReceiverService = new Intent(AutoWiFiFastEnable.this, NoConnectionService.class);
          startService(statusReceiverService);
        }
      }

    }
    // Runs after both branches so the tile shows the new preference value.
    updateTile();
  }

  @Override
  public void onDestroy() {
    // Make sure stopping the controller this tile started outside foreground mode
    if (!getPrefs().isForegroundMode()) {
      getController().stop();
    }

    // Cleared even in foreground mode, where the controller was not stopped above.
    tileEnabled = false;
    super.onDestroy();
  }

  /**
   * Called when tile shown
   */
  @Override
  public void onStartListening() {
    super.onStartListening();
    updateTile();
  }

  @Override
  public void onTileRemoved() {
    // Only the flag is cleared here; the controller is not stopped by this method.
    tileEnabled = false;
    super.onTileRemoved();
  }

  /**
   * Update tile status
   */
  private void updateTile() {
    Tile tile = getQsTile();
    // getQsTile can return null when no tile is bound, and then the update is skipped.
    if (tile != null) {
      tile.setState(getPrefs().isAppEnabled() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
      tile.updateTile();
    }
  }
}
