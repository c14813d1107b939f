/*
 * Holds typed references to the views of the settings screen layout so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands its
 * root to bind, or passes an already inflated root straight to bind. bind looks up each required
 * id under that root in a fixed order and calls the private constructor only when every lookup
 * succeeds. If a lookup fails, it throws a NullPointerException naming that resource instead. All
 * fields are final, so a binding keeps pointing at the view objects found when it was built.
 */
package com.sollazo.autowifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.sollazo.wifiautoconnect.R;

/**
 * Instances can only come from bind, because the constructor is private; inflate also ends in
 * bind. So every instance has passed the full set of null checks.
 */
public final class ActivitySettingsBinding {
  /**
   * The same view object that was given to bind, cast to CoordinatorLayout. It stays private and
   * is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Filled from R.id.btnAdvanceSettings. Most container and button fields drop the btn prefix of
   * their ids, so search the layout by id rather than by field name.
   */
  @NonNull
  public final AppCompatTextView advanceSettings;

  @NonNull
  public final LinearLayout airPlaneMode;

  @NonNull
  public final LinearLayout batteryLow;

  @NonNull
  public final LinearLayout charging;

  @NonNull
  public final LinearLayout enableEveryXMinutes;

  @NonNull
  public final LinearLayout enableWhenGetUnLock;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LinearLayout limitTime;

  @NonNull
  public final LinearLayout limitTimeMobileHotspot;

  /**
   * Comes from R.id.btnMobileHotspotLayout and, unlike the other btn ids here, is a
   * MaterialCardView. A layout element of a different class makes the typed assignment in bind
   * fail with a ClassCastException.
   */
  @NonNull
  public final MaterialCardView mobileHotspotLayout;

  @NonNull
  public final AppCompatTextView nightMode;

  @NonNull
  public final LinearLayout noConnection;

  @NonNull
  public final LinearLayout offEverydayAt;

  @NonNull
  public final LinearLayout offHotspotEverydayAt;

  @NonNull
  public final LinearLayout onEverydayAt;

  @NonNull
  public final LinearLayout onHotspotEverydayAt;

  @NonNull
  public final AppCompatTextView removeAds;

  @NonNull
  public final LinearLayout showNotification;

  @NonNull
  public final AppCompatTextView smartWiFi;

  @NonNull
  public final LinearLayout stopCharging;

  @NonNull
  public final LinearLayout translation;

  @NonNull
  public final LinearLayout turnOffScreenOff;

  @NonNull
  public final LinearLayout wiFiAutomatic;

  /**
   * Switch fields come from the cb-prefixed ids, for example R.id.cbAirPlaneMode. Each sits beside
   * the LinearLayout of the same stem, such as airPlaneMode.
   */
  @NonNull
  public final SwitchCompat airPlaneModeSwitch;

  @NonNull
  public final SwitchCompat batteryLowSwitch;

  @NonNull
  public final SwitchCompat chargingSwitch;

  @NonNull
  public final SwitchCompat enableEveryXMinutesSwitch;

  @NonNull
  public final SwitchCompat enableWhenGetUnLockSwitch;

  @NonNull
  public final SwitchCompat limitTimeSwitch;

  /**
   * Spelled with Mobi to match its id R.id.cbLimitTimeMobiHotspot, while the matching row and text
   * fields use MobileHotspot. Renaming either side means editing both the field and the lookup in
   * bind.
   */
  @NonNull
  public final SwitchCompat limitTimeMobiHotspotSwitch;

  @NonNull
  public final SwitchCompat noConnectionSwitch;

  @NonNull
  public final SwitchCompat offEverydayAtSwitch;

  @NonNull
  public final SwitchCompat offHotspotEverydayAtSwitch;

  @NonNull
  public final SwitchCompat onEverydayAtSwitch;

  @NonNull
  public final SwitchCompat onHotspotEverydayAtSwitch;

  @NonNull
  public final SwitchCompat showNotificationSwitch;

  @NonNull
  public final SwitchCompat stopChargingSwitch;

  @NonNull
  public final SwitchCompat turnOffScreenOffSwitch;

  @NonNull
  public final SwitchCompat wiFiAutomaticSwitch;

  /**
   * A LinearLayout found under the root by R.id.parentView. It is a separate view from root, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final MaterialCardView proVersionLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Text fields come from txt-prefixed ids, for example R.id.txtEnableEveryXMinutes. They are
   * found by their own ids, not as children of the matching row.
   */
  @NonNull
  public final AppCompatTextView enableEveryXMinutesText;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView text fields. Any TextView subclass
   * in the layout under R.id.txtLanguage therefore binds here.
   */
  @NonNull
  public final TextView languageText;

  @NonNull
  public final AppCompatTextView limitTimeText;

  @NonNull
  public final AppCompatTextView limitTimeMobileHotspotText;

  @NonNull
  public final AppCompatTextView offEverydayAtText;

  @NonNull
  public final AppCompatTextView offHotspotEverydayAtText;

  @NonNull
  public final AppCompatTextView onEverydayAtText;

  @NonNull
  public final AppCompatTextView onHotspotEverydayAtText;

  /**
   * Bound from R.id.txtScreenOff, whose name does not follow the turnOffScreenOff stem of the row
   * and switch fields.
   */
  @NonNull
  public final AppCompatTextView screenOffText;

  /**
   * Only stores each argument. It does no checks of its own and relies on bind having already
   * rejected any null lookup.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout root,
      @NonNull AppCompatTextView advanceSettings, @NonNull LinearLayout airPlaneMode,
      @NonNull LinearLayout batteryLow, @NonNull LinearLayout charging,
      @NonNull LinearLayout enableEveryXMinutes, @NonNull LinearLayout enableWhenGetUnLock,
      @NonNull LinearLayout language, @NonNull LinearLayout limitTime,
      @NonNull LinearLayout limitTimeMobileHotspot, @NonNull MaterialCardView mobileHotspotLayout,
      @NonNull AppCompatTextView nightMode, @NonNull LinearLayout noConnection,
      @NonNull LinearLayout offEverydayAt, @NonNull LinearLayout offHotspotEverydayAt,
      @NonNull LinearLayout onEverydayAt, @NonNull LinearLayout onHotspotEverydayAt,
      @NonNull AppCompatTextView removeAds, @NonNull LinearLayout showNotification,
      @NonNull AppCompatTextView smartWiFi, @NonNull LinearLayout stopCharging,
      @NonNull LinearLayout translation, @NonNull LinearLayout turnOffScreenOff,
      @NonNull LinearLayout wiFiAutomatic, @NonNull SwitchCompat airPlaneModeSwitch,
      @NonNull SwitchCompat batteryLowSwitch, @NonNull SwitchCompat chargingSwitch,
      @NonNull SwitchCompat enableEveryXMinutesSwitch,
      @NonNull SwitchCompat enableWhenGetUnLockSwitch, @NonNull SwitchCompat limitTimeSwitch,
      @NonNull SwitchCompat limitTimeMobiHotspotSwitch, @NonNull SwitchCompat noConnectionSwitch,
      @NonNull SwitchCompat offEverydayAtSwitch,
      @NonNull SwitchCompat offHotspotEverydayAtSwitch,
      @NonNull SwitchCompat onEverydayAtSwitch, @NonNull SwitchCompat onHotspotEverydayAtSwitch,
      @NonNull SwitchCompat showNotificationSwitch, @NonNull SwitchCompat stopChargingSwitch,
      @NonNull SwitchCompat turnOffScreenOffSwitch, @NonNull SwitchCompat wiFiAutomaticSwitch,
      @NonNull LinearLayout parentView, @NonNull MaterialCardView proVersionLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView enableEveryXMinutesText,
      @NonNull TextView languageText, @NonNull AppCompatTextView limitTimeText,
      @NonNull AppCompatTextView limitTimeMobileHotspotText,
      @NonNull AppCompatTextView offEverydayAtText,
      @NonNull AppCompatTextView offHotspotEverydayAtText,
      @NonNull AppCompatTextView onEverydayAtText,
      @NonNull AppCompatTextView onHotspotEverydayAtText,
      @NonNull AppCompatTextView screenOffText) {
    this.root = root;
    this.advanceSettings = advanceSettings;
    this.airPlaneMode = airPlaneMode;
    this.batteryLow = batteryLow;
    this.charging = charging;
    this.enableEveryXMinutes = enableEveryXMinutes;
    this.enableWhenGetUnLock = enableWhenGetUnLock;
    this.language = language;
    this.limitTime = limitTime;
    this.limitTimeMobileHotspot = limitTimeMobileHotspot;
    this.mobileHotspotLayout = mobileHotspotLayout;
    this.nightMode = nightMode;
    this.noConnection = noConnection;
    this.offEverydayAt = offEverydayAt;
    this.offHotspotEverydayAt = offHotspotEverydayAt;
    this.onEverydayAt = onEverydayAt;
    this.onHotspotEverydayAt = onHotspotEverydayAt;
    this.removeAds = removeAds;
    this.showNotification = showNotification;
    this.smartWiFi = smartWiFi;
    this.stopCharging = stopCharging;
    this.translation = translation;
    this.turnOffScreenOff = turnOffScreenOff;
    this.wiFiAutomatic = wiFiAutomatic;
    this.airPlaneModeSwitch = airPlaneModeSwitch;
    this.batteryLowSwitch = batteryLowSwitch;
    this.chargingSwitch = chargingSwitch;
    this.enableEveryXMinutesSwitch = enableEveryXMinutesSwitch;
    this.enableWhenGetUnLockSwitch = enableWhenGetUnLockSwitch;
    this.limitTimeSwitch = limitTimeSwitch;
    this.limitTimeMobiHotspotSwitch = limitTimeMobiHotspotSwitch;
    this.noConnectionSwitch = noConnectionSwitch;
    this.offEverydayAtSwitch = offEverydayAtSwitch;
    this.offHotspotEverydayAtSwitch = offHotspotEverydayAtSwitch;
    this.onEverydayAtSwitch = onEverydayAtSwitch;
    this.onHotspotEverydayAtSwitch = onHotspotEverydayAtSwitch;
    this.showNotificationSwitch = showNotificationSwitch;
    this.stopChargingSwitch = stopChargingSwitch;
    this.turnOffScreenOffSwitch = turnOffScreenOffSwitch;
    this.wiFiAutomaticSwitch = wiFiAutomaticSwitch;
    this.parentView = parentView;
    this.proVersionLayout = proVersionLayout;
    this.toolbar = toolbar;
    this.enableEveryXMinutesText = enableEveryXMinutesText;
    this.languageText = languageText;
    this.limitTimeText = limitTimeText;
    this.limitTimeMobileHotspotText = limitTimeMobileHotspotText;
    this.offEverydayAtText = offEverydayAtText;
    this.offHotspotEverydayAtText = offHotspotEverydayAtText;
    this.onEverydayAtText = onEverydayAtText;
    this.onHotspotEverydayAtText = onHotspotEverydayAtText;
    this.screenOffText = screenOffText;
  }

  /**
   * Returns the root that bind received, so callers can use it as the view to show for the screen.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Binds to an already inflated tree. Every listed id must exist somewhere under rootView, and
   * rootView itself must be a CoordinatorLayout. The cast of rootView runs only after all lookups
   * have passed.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed. The error message below needs that id.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw. The block therefore either returns a complete binding or ends in an exception.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
      // reported. For example, if both btnAirPlaneMode and cbCharging are absent, the message
      // names btnAirPlaneMode and cbCharging is never looked up.
      id = R.id.btnAdvanceSettings;
      AppCompatTextView advanceSettings = rootView.findViewById(id);
      if (advanceSettings == null) {
        break missingId;
      }

      // Row containers are looked up first, one per setting. Each one is assigned to a typed
      // local, so a view with that id but an incompatible class raises a ClassCastException
      // instead of breaking out.
      id = R.id.btnAirPlaneMode;
      LinearLayout airPlaneMode = rootView.findViewById(id);
      if (airPlaneMode == null) {
        break missingId;
      }

      id = R.id.btnBatteryLow;
      LinearLayout batteryLow = rootView.findViewById(id);
      if (batteryLow == null) {
        break missingId;
      }

      id = R.id.btnCharging;
      LinearLayout charging = rootView.findViewById(id);
      if (charging == null) {
        break missingId;
      }

      id = R.id.btnEnableEveryXMinutes;
      LinearLayout enableEveryXMinutes = rootView.findViewById(id);
      if (enableEveryXMinutes == null) {
        break missingId;
      }

      id = R.id.btnEnableWhenGetUnLock;
      LinearLayout enableWhenGetUnLock = rootView.findViewById(id);
      if (enableWhenGetUnLock == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      LinearLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.btnLimitTime;
      LinearLayout limitTime = rootView.findViewById(id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.btnLimitTimeMobileHotspot;
      LinearLayout limitTimeMobileHotspot = rootView.findViewById(id);
      if (limitTimeMobileHotspot == null) {
        break missingId;
      }

      id = R.id.btnMobileHotspotLayout;
      MaterialCardView mobileHotspotLayout = rootView.findViewById(id);
      if (mobileHotspotLayout == null) {
        break missingId;
      }

      id = R.id.btnNightMode;
      AppCompatTextView nightMode = rootView.findViewById(id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.btnNoConnection;
      LinearLayout noConnection = rootView.findViewById(id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.btnOffEverydayAt;
      LinearLayout offEverydayAt = rootView.findViewById(id);
      if (offEverydayAt == null) {
        break missingId;
      }

      id = R.id.btnOffHotspotEverydayAt;
      LinearLayout offHotspotEverydayAt = rootView.findViewById(id);
      if (offHotspotEverydayAt == null) {
        break missingId;
      }

      id = R.id.btnOnEverydayAt;
      LinearLayout onEverydayAt = rootView.findViewById(id);
      if (onEverydayAt == null) {
        break missingId;
      }

      id = R.id.btnOnHotspotEverydayAt;
      LinearLayout onHotspotEverydayAt = rootView.findViewById(id);
      if (onHotspotEverydayAt == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      AppCompatTextView removeAds = rootView.findViewById(id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.btnShowNotification;
      LinearLayout showNotification = rootView.findViewById(id);
      if (showNotification == null) {
        break missingId;
      }

      id = R.id.btnSmartWiFi;
      AppCompatTextView smartWiFi = rootView.findViewById(id);
      if (smartWiFi == null) {
        break missingId;
      }

      id = R.id.btnStopCharging;
      LinearLayout stopCharging = rootView.findViewById(id);
      if (stopCharging == null) {
        break missingId;
      }

      id = R.id.btnTranslation;
      LinearLayout translation = rootView.findViewById(id);
      if (translation == null) {
        break missingId;
      }

      id = R.id.btnTurnOffScreenOff;
      LinearLayout turnOffScreenOff = rootView.findViewById(id);
      if (turnOffScreenOff == null) {
        break missingId;
      }

      id = R.id.btnWiFiAutomatic;
      LinearLayout wiFiAutomatic = rootView.findViewById(id);
      if (wiFiAutomatic == null) {
        break missingId;
      }

      // Switch lookups start here, in the same order as the row lookups above. A setting with a
      // row but no switch still stops binding, because every id is required.
      id = R.id.cbAirPlaneMode;
      SwitchCompat airPlaneModeSwitch = rootView.findViewById(id);
      if (airPlaneModeSwitch == null) {
        break missingId;
      }

      id = R.id.cbBatteryLow;
      SwitchCompat batteryLowSwitch = rootView.findViewById(id);
      if (batteryLowSwitch == null) {
        break missingId;
      }

      id = R.id.cbCharging;
      SwitchCompat chargingSwitch = rootView.findViewById(id);
      if (chargingSwitch == null) {
        break missingId;
      }

      id = R.id.cbEnableEveryXMinutes;
      SwitchCompat enableEveryXMinutesSwitch = rootView.findViewById(id);
      if (enableEveryXMinutesSwitch == null) {
        break missingId;
      }

      id = R.id.cbEnableWhenGetUnLock;
      SwitchCompat enableWhenGetUnLockSwitch = rootView.findViewById(id);
      if (enableWhenGetUnLockSwitch == null) {
        break missingId;
      }

      id = R.id.cbLimitTime;
      SwitchCompat limitTimeSwitch = rootView.findViewById(id);
      if (limitTimeSwitch == null) {
        break missingId;
      }

      id = R.id.cbLimitTimeMobiHotspot;
      SwitchCompat limitTimeMobiHotspotSwitch = rootView.findViewById(id);
      if (limitTimeMobiHotspotSwitch == null) {
        break missingId;
      }

      id = R.id.cbNoConnection;
      SwitchCompat noConnectionSwitch = rootView.findViewById(id);
      if (noConnectionSwitch == null) {
        break missingId;
      }

      id = R.id.cbOffEverydayAt;
      SwitchCompat offEverydayAtSwitch = rootView.findViewById(id);
      if (offEverydayAtSwitch == null) {
        break missingId;
      }

      id = R.id.cbOffHotspotEverydayAt;
      SwitchCompat offHotspotEverydayAtSwitch = rootView.findViewById(id);
      if (offHotspotEverydayAtSwitch == null) {
        break missingId;
      }

      id = R.id.cbOnEverydayAt;
      SwitchCompat onEverydayAtSwitch = rootView.findViewById(id);
      if (onEverydayAtSwitch == null) {
        break missingId;
      }

      id = R.id.cbOnHotspotEverydayAt;
      SwitchCompat onHotspotEverydayAtSwitch = rootView.findViewById(id);
      if (onHotspotEverydayAtSwitch == null) {
        break missingId;
      }

      id = R.id.cbShowNotification;
      SwitchCompat showNotificationSwitch = rootView.findViewById(id);
      if (showNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.cbStopCharging;
      SwitchCompat stopChargingSwitch = rootView.findViewById(id);
      if (stopChargingSwitch == null) {
        break missingId;
      }

      id = R.id.cbTurnOffScreenOff;
      SwitchCompat turnOffScreenOffSwitch = rootView.findViewById(id);
      if (turnOffScreenOffSwitch == null) {
        break missingId;
      }

      id = R.id.cbWiFiAutomatic;
      SwitchCompat wiFiAutomaticSwitch = rootView.findViewById(id);
      if (wiFiAutomaticSwitch == null) {
        break missingId;
      }

      // Then the structural views are looked up: the inner LinearLayout, the pro version card and
      // the toolbar.
      id = R.id.parentView;
      LinearLayout parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.proVersionLayout;
      MaterialCardView proVersionLayout = rootView.findViewById(id);
      if (proVersionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The text views come last, so a layout missing only a text view is found out after all the
      // rows and switches have been looked up.
      id = R.id.txtEnableEveryXMinutes;
      AppCompatTextView enableEveryXMinutesText = rootView.findViewById(id);
      if (enableEveryXMinutesText == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.txtLimitTime;
      AppCompatTextView limitTimeText = rootView.findViewById(id);
      if (limitTimeText == null) {
        break missingId;
      }

      id = R.id.txtLimitTimeMobileHotspot;
      AppCompatTextView limitTimeMobileHotspotText = rootView.findViewById(id);
      if (limitTimeMobileHotspotText == null) {
        break missingId;
      }

      id = R.id.txtOffEverydayAt;
      AppCompatTextView offEverydayAtText = rootView.findViewById(id);
      if (offEverydayAtText == null) {
        break missingId;
      }

      id = R.id.txtOffHotspotEverydayAt;
      AppCompatTextView offHotspotEverydayAtText = rootView.findViewById(id);
      if (offHotspotEverydayAtText == null) {
        break missingId;
      }

      id = R.id.txtOnEverydayAt;
      AppCompatTextView onEverydayAtText = rootView.findViewById(id);
      if (onEverydayAtText == null) {
        break missingId;
      }

      id = R.id.txtOnHotspotEverydayAt;
      AppCompatTextView onHotspotEverydayAtText = rootView.findViewById(id);
      if (onHotspotEverydayAtText == null) {
        break missingId;
      }

      id = R.id.txtScreenOff;
      AppCompatTextView screenOffText = rootView.findViewById(id);
      if (screenOffText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments must keep the constructor's
      // parameter order, since many share a type and a swap would still compile.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, advanceSettings, airPlaneMode,
          batteryLow, charging, enableEveryXMinutes, enableWhenGetUnLock, language, limitTime,
          limitTimeMobileHotspot, mobileHotspotLayout, nightMode, noConnection, offEverydayAt,
          offHotspotEverydayAt, onEverydayAt, onHotspotEverydayAt, removeAds, showNotification,
          smartWiFi, stopCharging, translation, turnOffScreenOff, wiFiAutomatic, airPlaneModeSwitch,
          batteryLowSwitch, chargingSwitch, enableEveryXMinutesSwitch, enableWhenGetUnLockSwitch,
          limitTimeSwitch, limitTimeMobiHotspotSwitch, noConnectionSwitch, offEverydayAtSwitch,
          offHotspotEverydayAtSwitch, onEverydayAtSwitch, onHotspotEverydayAtSwitch,
          showNotificationSwitch, stopChargingSwitch, turnOffScreenOffSwitch, wiFiAutomaticSwitch,
          parentView, proVersionLayout, toolbar, enableEveryXMinutesText, languageText,
          limitTimeText, limitTimeMobileHotspotText, offEverydayAtText, offHotspotEverydayAtText,
          onEverydayAtText, onHotspotEverydayAtText, screenOffText);
    }
    // getResources().getResourceName turns the numeric id back into its full resource name in the
    // package:type/entry form. This makes the message readable instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates to whoever called bind or inflate; neither method
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container. The caller must add getRoot to a hierarchy or set it as content itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies layout parameters during inflation. It is added to only when
   * attachToParent is true, and attachToParent must then come with a non-null parent, or addView
   * throws.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout's own root rather than the
    // parent. With true, the parent would be returned and bind would receive a view that is not
    // the CoordinatorLayout root. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // This attaches before bind runs. If a required id is missing, the inflated view is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // The resulting binding's getRoot is the freshly inflated view, even when it has been attached
    // to parent.
    return bind(root);
  }
}
