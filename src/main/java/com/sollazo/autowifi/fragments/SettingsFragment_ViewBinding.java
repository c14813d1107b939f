/*
 * Wires the settings screen's views into SettingsFragment. The constructor looks up each view by
 * id in the inflated root, casts it to the widget type its field declares and stores it in that
 * field of the fragment. For seventeen row views it also installs a click listener that forwards
 * to the fragment's one onViewClicked method, and it keeps each of those views in a field of this
 * class. unbind reverses this: it may run only once after construction, clears the fragment's
 * fields and then detaches every listener it installed.
 */
package com.sollazo.autowifi.fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method undoes everything the constructor
 * set up on the target and its views.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats a null here as proof that the
   * bindings were already cleared and refuses a second call.
   */
  private SettingsFragment target;

  /**
   * The viewBtn fields keep the exact View instances that received listeners, apart from the
   * fragment's typed fields. unbind nulls those typed fields before it removes listeners, so it
   * still needs these references to reach the views.
   */
  private View viewBtnWiFiAutomatic;

  private View viewBtnEnableWhenGetUnlock;

  private View viewBtnCharging;

  private View viewBtnTurnOffScreenOff;

  private View viewBtnBatteryLow;

  private View viewBtnAirPlaneMode;

  private View viewBtnOnEverydayAt;

  private View viewBtnLimitTime;

  private View viewBtnOnHotspotEverydayAt;

  private View viewBtnOffHotspotEverydayAt;

  private View viewBtnLimitTimeMobileHotspot;

  private View viewBtnOffEverydayAt;

  private View viewBtnSmartWiFi;

  private View viewBtnAdvanceSettings;

  private View viewBtnLanguage;

  private View viewBtnTranslation;

  private View viewBtnRemoveAds;

  /**
   * Each lookup throws as soon as an id is missing from source or a view has a different type, and
   * the message quotes the field, for example "field 'btnCharging' and method 'onViewClicked'".
   * Fields assigned before the failing lookup stay set on the fragment, and the later ones stay
   * unset.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each such view is fetched untyped first, so
    // the same reference can be cast into the fragment's field, stored here and given its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnWiFiAutomatic, "field 'btnWiFiAutomatic' and method 'onViewClicked'");
    target.btnWiFiAutomatic = Utils.castView(view, R.id.btnWiFiAutomatic, "field 'btnWiFiAutomatic'", LinearLayout.class);
    viewBtnWiFiAutomatic = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // has run, so a rapid double tap on a row reaches doClick once and not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the fragment's handler can tell the seventeen rows
        // apart only by that view or its id. The listener captures the final target parameter, so
        // it keeps the fragment reachable from the view until unbind removes it.
        target.onViewClicked(v);
      }
    });
    // Switches and text fields take no listener, so they are fetched and cast in one step and are
    // not remembered in this class; unbind only nulls their fragment fields.
    target.cbWiFiAutomatic = Utils.findRequiredViewAsType(source, R.id.cbWiFiAutomatic, "field 'cbWiFiAutomatic'", SwitchCompat.class);
    // parentView is only stored on the fragment and gets no listener, even though it is bound
    // between two clickable rows.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnableWhenGetUnLock, "field 'btnEnableWhenGetUnlock' and method 'onViewClicked'");
    target.btnEnableWhenGetUnlock = Utils.castView(view, R.id.btnEnableWhenGetUnLock, "field 'btnEnableWhenGetUnlock'", LinearLayout.class);
    viewBtnEnableWhenGetUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbEnableWhenGetUnLock = Utils.findRequiredViewAsType(source, R.id.cbEnableWhenGetUnLock, "field 'cbEnableWhenGetUnLock'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnCharging, "field 'btnCharging' and method 'onViewClicked'");
    target.btnCharging = Utils.castView(view, R.id.btnCharging, "field 'btnCharging'", LinearLayout.class);
    viewBtnCharging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbCharging = Utils.findRequiredViewAsType(source, R.id.cbCharging, "field 'cbCharging'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnTurnOffScreenOff, "field 'btnTurnOffScreenOff' and method 'onViewClicked'");
    target.btnTurnOffScreenOff = Utils.castView(view, R.id.btnTurnOffScreenOff, "field 'btnTurnOffScreenOff'", LinearLayout.class);
    viewBtnTurnOffScreenOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtScreenOff = Utils.findRequiredViewAsType(source, R.id.txtScreenOff, "field 'txtScreenOff'", TextView.class);
    target.cbTurnOffScreenOff = Utils.findRequiredViewAsType(source, R.id.cbTurnOffScreenOff, "field 'cbTurnOffScreenOff'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnBatteryLow, "field 'btnBatteryLow' and method 'onViewClicked'");
    target.btnBatteryLow = Utils.castView(view, R.id.btnBatteryLow, "field 'btnBatteryLow'", LinearLayout.class);
    viewBtnBatteryLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbBatteryLow = Utils.findRequiredViewAsType(source, R.id.cbBatteryLow, "field 'cbBatteryLow'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnAirPlaneMode, "field 'btnAirPlaneMode' and method 'onViewClicked'");
    target.btnAirPlaneMode = Utils.castView(view, R.id.btnAirPlaneMode, "field 'btnAirPlaneMode'", LinearLayout.class);
    viewBtnAirPlaneMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAirPlaneMode = Utils.findRequiredViewAsType(source, R.id.cbAirPlaneMode, "field 'cbAirPlaneMode'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnOnEverydayAt, "field 'btnOnEverydayAt' and method 'onViewClicked'");
    target.btnOnEverydayAt = Utils.castView(view, R.id.btnOnEverydayAt, "field 'btnOnEverydayAt'", LinearLayout.class);
    viewBtnOnEverydayAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time label beside this row is cast to the ButtonTextView widget, not to a plain
    // TextView. A layout that uses a different element for txtOnEverydayAt would fail this cast at
    // construction.
    target.txtOnEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOnEverydayAt, "field 'txtOnEverydayAt'", ButtonTextView.class);
    target.cbOnEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOnEverydayAt, "field 'cbOnEverydayAt'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnLimitTime, "field 'btnLimitTime' and method 'onViewClicked'");
    target.btnLimitTime = Utils.castView(view, R.id.btnLimitTime, "field 'btnLimitTime'", LinearLayout.class);
    viewBtnLimitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLimitTime = Utils.findRequiredViewAsType(source, R.id.txtLimitTime, "field 'txtLimitTime'", ButtonTextView.class);
    target.cbLimitTime = Utils.findRequiredViewAsType(source, R.id.cbLimitTime, "field 'cbLimitTime'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnOnHotspotEverydayAt, "field 'btnOnHotspotEverydayAt' and method 'onViewClicked'");
    target.btnOnHotspotEverydayAt = Utils.castView(view, R.id.btnOnHotspotEverydayAt, "field 'btnOnHotspotEverydayAt'", LinearLayout.class);
    viewBtnOnHotspotEverydayAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOnHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOnHotspotEverydayAt, "field 'txtOnHotspotEverydayAt'", ButtonTextView.class);
    target.cbOnHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOnHotspotEverydayAt, "field 'cbOnHotspotEverydayAt'", SwitchCompat.class);
    // btnMobileHotspotLayout is bound as a CardView with no listener, so only its field is set and
    // clicks on the card itself do not reach onViewClicked through this class.
    target.btnMobileHotspotLayout = Utils.findRequiredViewAsType(source, R.id.btnMobileHotspotLayout, "field 'btnMobileHotspotLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnOffHotspotEverydayAt, "field 'btnOffHotspotEverydayAt' and method 'onViewClicked'");
    target.btnOffHotspotEverydayAt = Utils.castView(view, R.id.btnOffHotspotEverydayAt, "field 'btnOffHotspotEverydayAt'", LinearLayout.class);
    viewBtnOffHotspotEverydayAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOffHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOffHotspotEverydayAt, "field 'txtOffHotspotEverydayAt'", ButtonTextView.class);
    target.cbOffHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOffHotspotEverydayAt, "field 'cbOffHotspotEverydayAt'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnLimitTimeMobileHotspot, "field 'btnLimitTimeMobileHotspot' and method 'onViewClicked'");
    target.btnLimitTimeMobileHotspot = Utils.castView(view, R.id.btnLimitTimeMobileHotspot, "field 'btnLimitTimeMobileHotspot'", LinearLayout.class);
    viewBtnLimitTimeMobileHotspot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLimitTimeMobileHotspot = Utils.findRequiredViewAsType(source, R.id.txtLimitTimeMobileHotspot, "field 'txtLimitTimeMobileHotspot'", ButtonTextView.class);
    target.cbLimitTimeMobileHotspot = Utils.findRequiredViewAsType(source, R.id.cbLimitTimeMobiHotspot, "field 'cbLimitTimeMobileHotspot'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnOffEverydayAt, "field 'btnOffEverydayAt' and method 'onViewClicked'");
    target.btnOffEverydayAt = Utils.castView(view, R.id.btnOffEverydayAt, "field 'btnOffEverydayAt'", LinearLayout.class);
    viewBtnOffEverydayAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOffEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOffEverydayAt, "field 'txtOffEverydayAt'", ButtonTextView.class);
    target.cbOffEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOffEverydayAt, "field 'cbOffEverydayAt'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnSmartWiFi, "field 'btnSmartWiFi' and method 'onViewClicked'");
    // Unlike the LinearLayout rows, btnSmartWiFi, btnAdvanceSettings and btnRemoveAds are cast to
    // ButtonTextView. Changing their element type in the layout therefore means changing these
    // casts and the fragment's field types together.
    target.btnSmartWiFi = Utils.castView(view, R.id.btnSmartWiFi, "field 'btnSmartWiFi'", ButtonTextView.class);
    viewBtnSmartWiFi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdvanceSettings, "field 'btnAdvanceSettings' and method 'onViewClicked'");
    target.btnAdvanceSettings = Utils.castView(view, R.id.btnAdvanceSettings, "field 'btnAdvanceSettings'", ButtonTextView.class);
    viewBtnAdvanceSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field proVerLayout is paired with the id proVersionLayout, so renaming either the field
    // or the layout id must keep this pairing.
    target.proVerLayout = Utils.findRequiredViewAsType(source, R.id.proVersionLayout, "field 'proVerLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage' and method 'onViewClicked'");
    target.btnLanguage = Utils.castView(view, R.id.btnLanguage, "field 'btnLanguage'", LinearLayout.class);
    viewBtnLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTranslation, "field 'btnTranslation' and method 'onViewClicked'");
    target.btnTranslation = Utils.castView(view, R.id.btnTranslation, "field 'btnTranslation'", LinearLayout.class);
    viewBtnTranslation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveAds, "field 'btnRemoveAds' and method 'onViewClicked'");
    target.btnRemoveAds = Utils.castView(view, R.id.btnRemoveAds, "field 'btnRemoveAds'", ButtonTextView.class);
    viewBtnRemoveAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once per construction. The first call nulls target, and any later call throws
   * IllegalStateException before touching anything.
   */
  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the rest of the method can still
    // null the fragment's fields.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call fails fast even if a later step here had
    // thrown part way.
    this.target = null;

    // Drops the fragment's references to every bound view. A fragment that outlives its view
    // hierarchy then no longer keeps those views in memory, and its code must not use these fields
    // until it binds again.
    target.btnWiFiAutomatic = null;
    target.cbWiFiAutomatic = null;
    target.parentView = null;
    target.btnEnableWhenGetUnlock = null;
    target.cbEnableWhenGetUnLock = null;
    target.btnCharging = null;
    target.cbCharging = null;
    target.btnTurnOffScreenOff = null;
    target.txtScreenOff = null;
    target.cbTurnOffScreenOff = null;
    target.btnBatteryLow = null;
    target.cbBatteryLow = null;
    target.btnAirPlaneMode = null;
    target.cbAirPlaneMode = null;
    target.btnOnEverydayAt = null;
    target.txtOnEverydayAt = null;
    target.cbOnEverydayAt = null;
    target.btnLimitTime = null;
    target.txtLimitTime = null;
    target.cbLimitTime = null;
    target.btnOnHotspotEverydayAt = null;
    target.txtOnHotspotEverydayAt = null;
    target.cbOnHotspotEverydayAt = null;
    target.btnMobileHotspotLayout = null;
    target.btnOffHotspotEverydayAt = null;
    target.txtOffHotspotEverydayAt = null;
    target.cbOffHotspotEverydayAt = null;
    target.btnLimitTimeMobileHotspot = null;
    target.txtLimitTimeMobileHotspot = null;
    target.cbLimitTimeMobileHotspot = null;
    target.btnOffEverydayAt = null;
    target.txtOffEverydayAt = null;
    target.cbOffEverydayAt = null;
    target.btnSmartWiFi = null;
    target.btnAdvanceSettings = null;
    target.proVerLayout = null;
    target.btnLanguage = null;
    target.txtLanguage = null;
    target.btnTranslation = null;
    target.btnRemoveAds = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. The fields are non-null here whenever the constructor finished, because
    // each was assigned only after a successful lookup.
    viewBtnWiFiAutomatic.setOnClickListener(null);
    viewBtnWiFiAutomatic = null;
    viewBtnEnableWhenGetUnlock.setOnClickListener(null);
    viewBtnEnableWhenGetUnlock = null;
    viewBtnCharging.setOnClickListener(null);
    viewBtnCharging = null;
    viewBtnTurnOffScreenOff.setOnClickListener(null);
    viewBtnTurnOffScreenOff = null;
    viewBtnBatteryLow.setOnClickListener(null);
    viewBtnBatteryLow = null;
    viewBtnAirPlaneMode.setOnClickListener(null);
    viewBtnAirPlaneMode = null;
    viewBtnOnEverydayAt.setOnClickListener(null);
    viewBtnOnEverydayAt = null;
    viewBtnLimitTime.setOnClickListener(null);
    viewBtnLimitTime = null;
    viewBtnOnHotspotEverydayAt.setOnClickListener(null);
    viewBtnOnHotspotEverydayAt = null;
    viewBtnOffHotspotEverydayAt.setOnClickListener(null);
    viewBtnOffHotspotEverydayAt = null;
    viewBtnLimitTimeMobileHotspot.setOnClickListener(null);
    viewBtnLimitTimeMobileHotspot = null;
    viewBtnOffEverydayAt.setOnClickListener(null);
    viewBtnOffEverydayAt = null;
    viewBtnSmartWiFi.setOnClickListener(null);
    viewBtnSmartWiFi = null;
    viewBtnAdvanceSettings.setOnClickListener(null);
    viewBtnAdvanceSettings = null;
    viewBtnLanguage.setOnClickListener(null);
    viewBtnLanguage = null;
    viewBtnTranslation.setOnClickListener(null);
    viewBtnTranslation = null;
    viewBtnRemoveAds.setOnClickListener(null);
    viewBtnRemoveAds = null;
  }
}
