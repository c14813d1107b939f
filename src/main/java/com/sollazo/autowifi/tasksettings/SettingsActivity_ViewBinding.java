/*
 * Wires the settings screen. Twenty-one clickable rows and buttons each get a debouncing click
 * listener that forwards to SettingsActivity.onViewClicked(v). The switches, labels and cards
 * beside them are stored into the activity's fields without listeners. The clickable views are
 * also kept in this binding's own fields so unbind can detach them. Binding happens once, in the
 * constructor, in lookup order. Unbind clears the activity's forty-eight fields, then removes the
 * listeners, and throws if called twice.
 */
package com.sollazo.autowifi.tasksettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;

public final class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is the only record that unbind has
     * already run.
     */
    private SettingsActivity target;
    /**
     * The twenty-one view fields here match exactly the views that receive a listener. A new
     * clickable row needs a field here, a listener in the constructor and a detach in unbind;
     * otherwise its listener and the activity it captures outlive the binding.
     */
    private View automaticView;
    private View enableWhenUnlockView;
    private View chargingView;
    private View turnOffScreenOffView;
    private View batteryLowView;
    private View airPlaneModeView;
    private View onEverydayAtView;
    private View limitTimeView;
    private View onHotspotEverydayAtView;
    private View offHotspotEverydayAtView;
    private View limitTimeMobileHotspotView;
    private View offEverydayAtView;
    private View smartWiFiView;
    private View advanceSettingsView;
    private View languageView;
    private View translationView;
    private View removeAdsView;
    private View stopChargingView;
    private View nightModeView;
    private View showNotificationView;
    private View enableEveryXMinutesView;

    /**
     * target is final because every anonymous listener captures it. Fields are assigned as lookups
     * succeed, so a missing id or wrong type throws partway and leaves the earlier fields and
     * listeners in place, with no binding returned to undo them.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // Most rows follow one shape. The clickable LinearLayout is looked up, cast, stored and
        // given a listener, and then its SwitchCompat is bound as a plain field. Tapping the row,
        // not the switch, is what reaches the activity.
        view = Utils.findRequiredView(source, R.id.btnWiFiAutomatic, "field 'btnWiFiAutomatic' and method 'onViewClicked'");
        target.btnWiFiAutomatic = Utils.castView(view, R.id.btnWiFiAutomatic, "field 'btnWiFiAutomatic'", LinearLayout.class);
        automaticView = view;
        // Every listener in this constructor forwards to the same onViewClicked(v), so the
        // activity has to branch on the id of v. Rapid repeat taps are dropped before they reach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbWiFiAutomatic = Utils.findRequiredViewAsType(source, R.id.cbWiFiAutomatic, "field 'cbWiFiAutomatic'", SwitchCompat.class);
        // parentView is a plain container with no listener, so unbind only nulls it.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
        // The id is spelled btnEnableWhenGetUnLock while the field is btnEnableWhenGetUnlock. The
        // layout must keep the id spelling used here, or the lookup throws.
        view = Utils.findRequiredView(source, R.id.btnEnableWhenGetUnLock, "field 'btnEnableWhenGetUnlock' and method 'onViewClicked'");
        target.btnEnableWhenGetUnlock = Utils.castView(view, R.id.btnEnableWhenGetUnLock, "field 'btnEnableWhenGetUnlock'",
            LinearLayout.class);
        enableWhenUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbEnableWhenGetUnLock = Utils.findRequiredViewAsType(source, R.id.cbEnableWhenGetUnLock, "field 'cbEnableWhenGetUnLock'",
            SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnCharging, "field 'btnCharging' and method 'onViewClicked'");
        target.btnCharging = Utils.castView(view, R.id.btnCharging, "field 'btnCharging'", LinearLayout.class);
        chargingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbCharging = Utils.findRequiredViewAsType(source, R.id.cbCharging, "field 'cbCharging'", SwitchCompat.class);
        // This row binds three views: the clickable row, a TextView label txtScreenOff, and its
        // switch.
        view = Utils.findRequiredView(source, R.id.btnTurnOffScreenOff, "field 'btnTurnOffScreenOff' and method 'onViewClicked'");
        target.btnTurnOffScreenOff = Utils.castView(view, R.id.btnTurnOffScreenOff, "field 'btnTurnOffScreenOff'",
            LinearLayout.class);
        turnOffScreenOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The label is a plain TextView, while the time rows further down use ButtonTextView. A
        // field's declared type in the activity must match the class passed here.
        target.txtScreenOff = Utils.findRequiredViewAsType(source, R.id.txtScreenOff, "field 'txtScreenOff'", TextView.class);
        target.cbTurnOffScreenOff = Utils.findRequiredViewAsType(source, R.id.cbTurnOffScreenOff, "field 'cbTurnOffScreenOff'",
            SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnBatteryLow, "field 'btnBatteryLow' and method 'onViewClicked'");
        target.btnBatteryLow = Utils.castView(view, R.id.btnBatteryLow, "field 'btnBatteryLow'", LinearLayout.class);
        batteryLowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbBatteryLow = Utils.findRequiredViewAsType(source, R.id.cbBatteryLow, "field 'cbBatteryLow'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnAirPlaneMode, "field 'btnAirPlaneMode' and method 'onViewClicked'");
        target.btnAirPlaneMode = Utils.castView(view, R.id.btnAirPlaneMode, "field 'btnAirPlaneMode'", LinearLayout.class);
        airPlaneModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAirPlaneMode = Utils.findRequiredViewAsType(source, R.id.cbAirPlaneMode, "field 'cbAirPlaneMode'", SwitchCompat.class);
        // The everyday-at and limit-time rows bind three fields each: the clickable row, a
        // ButtonTextView label and a switch. Only the row has a listener, so label text and switch
        // state are set by the activity, not here.
        view = Utils.findRequiredView(source, R.id.btnOnEverydayAt, "field 'btnOnEverydayAt' and method 'onViewClicked'");
        target.btnOnEverydayAt = Utils.castView(view, R.id.btnOnEverydayAt, "field 'btnOnEverydayAt'", LinearLayout.class);
        onEverydayAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOnEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOnEverydayAt, "field 'txtOnEverydayAt'", ButtonTextView.class);
        target.cbOnEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOnEverydayAt, "field 'cbOnEverydayAt'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnLimitTime, "field 'btnLimitTime' and method 'onViewClicked'");
        target.btnLimitTime = Utils.castView(view, R.id.btnLimitTime, "field 'btnLimitTime'", LinearLayout.class);
        limitTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtLimitTime = Utils.findRequiredViewAsType(source, R.id.txtLimitTime, "field 'txtLimitTime'", ButtonTextView.class);
        target.cbLimitTime = Utils.findRequiredViewAsType(source, R.id.cbLimitTime, "field 'cbLimitTime'", SwitchCompat.class);
        // The description is split with + only to shorten the line; the joined text is the same
        // message.
        view = Utils.findRequiredView(source, R.id.btnOnHotspotEverydayAt, "field 'btnOnHotspotEverydayAt' and method " +
            "'onViewClicked'");
        target.btnOnHotspotEverydayAt = Utils.castView(view, R.id.btnOnHotspotEverydayAt, "field 'btnOnHotspotEverydayAt'",
            LinearLayout.class);
        onHotspotEverydayAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOnHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOnHotspotEverydayAt, "field 'txtOnHotspotEverydayAt'",
            ButtonTextView.class);
        target.cbOnHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOnHotspotEverydayAt, "field 'cbOnHotspotEverydayAt'",
            SwitchCompat.class);
        // Despite its btn prefix, this MaterialCardView gets no listener and no entry among the
        // detached views. A tap on the card itself is not forwarded by this binding.
        target.btnMobileHotspotLayout = Utils.findRequiredViewAsType(source, R.id.btnMobileHotspotLayout, "field " +
            "'btnMobileHotspotLayout'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.btnOffHotspotEverydayAt, "field 'btnOffHotspotEverydayAt' and method " +
            "'onViewClicked'");
        target.btnOffHotspotEverydayAt = Utils.castView(view, R.id.btnOffHotspotEverydayAt, "field 'btnOffHotspotEverydayAt'",
            LinearLayout.class);
        offHotspotEverydayAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOffHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOffHotspotEverydayAt, "field 'txtOffHotspotEverydayAt'",
            ButtonTextView.class);
        target.cbOffHotspotEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOffHotspotEverydayAt, "field 'cbOffHotspotEverydayAt'",
            SwitchCompat.class);
        // The mobile hotspot rows repeat the three-field shape of the Wi-Fi schedule rows above.
        view = Utils.findRequiredView(source, R.id.btnLimitTimeMobileHotspot, "field 'btnLimitTimeMobileHotspot' and method " +
            "'onViewClicked'");
        target.btnLimitTimeMobileHotspot = Utils.castView(view, R.id.btnLimitTimeMobileHotspot, "field 'btnLimitTimeMobileHotspot'",
            LinearLayout.class);
        limitTimeMobileHotspotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtLimitTimeMobileHotspot = Utils.findRequiredViewAsType(source, R.id.txtLimitTimeMobileHotspot, "field " +
            "'txtLimitTimeMobileHotspot'", ButtonTextView.class);
        // The switch is read from id cbLimitTimeMobiHotspot while the field and message say
        // cbLimitTimeMobileHotspot. The id spelling here is the one the layout must contain.
        target.cbLimitTimeMobileHotspot = Utils.findRequiredViewAsType(source, R.id.cbLimitTimeMobiHotspot, "field " +
            "'cbLimitTimeMobileHotspot'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnOffEverydayAt, "field 'btnOffEverydayAt' and method 'onViewClicked'");
        target.btnOffEverydayAt = Utils.castView(view, R.id.btnOffEverydayAt, "field 'btnOffEverydayAt'", LinearLayout.class);
        offEverydayAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOffEverydayAt = Utils.findRequiredViewAsType(source, R.id.txtOffEverydayAt, "field 'txtOffEverydayAt'", ButtonTextView.class);
        target.cbOffEverydayAt = Utils.findRequiredViewAsType(source, R.id.cbOffEverydayAt, "field 'cbOffEverydayAt'", SwitchCompat.class);
        // These two buttons are cast to ButtonTextView, not LinearLayout. castView throws if the
        // layout declares another type, so changing the widget in XML means changing the class
        // here.
        view = Utils.findRequiredView(source, R.id.btnSmartWiFi, "field 'btnSmartWiFi' and method 'onViewClicked'");
        target.btnSmartWiFi = Utils.castView(view, R.id.btnSmartWiFi, "field 'btnSmartWiFi'", ButtonTextView.class);
        smartWiFiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdvanceSettings, "field 'btnAdvanceSettings' and method 'onViewClicked'");
        target.btnAdvanceSettings = Utils.castView(view, R.id.btnAdvanceSettings, "field 'btnAdvanceSettings'",
            ButtonTextView.class);
        advanceSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field proVerLayout comes from id proVersionLayout. It is a card bound with no
        // listener.
        target.proVerLayout = Utils.findRequiredViewAsType(source, R.id.proVersionLayout, "field 'proVerLayout'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.btnLanguage, "field 'btnLanguage' and method 'onViewClicked'");
        target.btnLanguage = Utils.castView(view, R.id.btnLanguage, "field 'btnLanguage'", LinearLayout.class);
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // txtLanguage is a label beside the language row and is not clickable through this
        // binding.
        target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnTranslation, "field 'btnTranslation' and method 'onViewClicked'");
        target.btnTranslation = Utils.castView(view, R.id.btnTranslation, "field 'btnTranslation'", LinearLayout.class);
        translationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remove-ads and night-mode entries are single ButtonTextView buttons with no paired
        // switch.
        view = Utils.findRequiredView(source, R.id.btnRemoveAds, "field 'btnRemoveAds' and method 'onViewClicked'");
        target.btnRemoveAds = Utils.castView(view, R.id.btnRemoveAds, "field 'btnRemoveAds'", ButtonTextView.class);
        removeAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStopCharging, "field 'btnStopCharging' and method 'onViewClicked'");
        target.btnStopCharging = Utils.castView(view, R.id.btnStopCharging, "field 'btnStopCharging'", LinearLayout.class);
        stopChargingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The stop-charging row follows the row-plus-switch shape, like the charging row above.
        target.cbStopCharging = Utils.findRequiredViewAsType(source, R.id.cbStopCharging, "field 'cbStopCharging'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnNightMode, "field 'btnNightMode' and method 'onViewClicked'");
        target.btnNightMode = Utils.castView(view, R.id.btnNightMode, "field 'btnNightMode'", ButtonTextView.class);
        nightModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowNotification, "field 'btnShowNotification' and method 'onViewClicked'");
        target.btnShowNotification = Utils.castView(view, R.id.btnShowNotification, "field 'btnShowNotification'",
            LinearLayout.class);
        showNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The notification switch is stored without a listener, like every other switch here. Taps
        // reach the activity only through the row above it.
        target.cbShowNotification = Utils.findRequiredViewAsType(source, R.id.cbShowNotification, "field 'cbShowNotification'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnEnableEveryXMinutes, "field 'btnEnableEveryXMinutes' and method " +
            "'onViewClicked'");
        target.btnEnableEveryXMinutes = Utils.castView(view, R.id.btnEnableEveryXMinutes, "field 'btnEnableEveryXMinutes'",
            LinearLayout.class);
        enableEveryXMinutesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last row has the three-field shape, and its listener is the final one attached. Once
        // the constructor returns, all twenty-one listeners are in place.
        target.txtEnableEveryXMinutes = Utils.findRequiredViewAsType(source, R.id.txtEnableEveryXMinutes, "field 'txtEnableEveryXMinutes'",
            ButtonTextView.class);
        target.cbEnableEveryXMinutes = Utils.findRequiredViewAsType(source, R.id.cbEnableEveryXMinutes, "field 'cbEnableEveryXMinutes'",
                                             SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Reading target into a local and clearing the field before any other step makes a second
        // unbind fail here, before any view is touched again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled before the listeners are removed. This order works
        // because the listeners are reached through this binding's own view fields, which are
        // still set at this point.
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
        target.btnStopCharging = null;
        target.cbStopCharging = null;
        target.btnNightMode = null;
        target.btnShowNotification = null;
        target.cbShowNotification = null;
        target.btnEnableEveryXMinutes = null;
        target.txtEnableEveryXMinutes = null;
        target.cbEnableEveryXMinutes = null;

        // Each listener captures target. Detaching it stops the view tree from holding the
        // activity, and stops a late tap from calling onViewClicked after the fields above are
        // already null. Nulling each reference afterwards lets this binding release the view too.
        automaticView.setOnClickListener(null);
        automaticView = null;
        enableWhenUnlockView.setOnClickListener(null);
        enableWhenUnlockView = null;
        chargingView.setOnClickListener(null);
        chargingView = null;
        turnOffScreenOffView.setOnClickListener(null);
        turnOffScreenOffView = null;
        batteryLowView.setOnClickListener(null);
        batteryLowView = null;
        airPlaneModeView.setOnClickListener(null);
        airPlaneModeView = null;
        onEverydayAtView.setOnClickListener(null);
        onEverydayAtView = null;
        limitTimeView.setOnClickListener(null);
        limitTimeView = null;
        onHotspotEverydayAtView.setOnClickListener(null);
        onHotspotEverydayAtView = null;
        offHotspotEverydayAtView.setOnClickListener(null);
        offHotspotEverydayAtView = null;
        limitTimeMobileHotspotView.setOnClickListener(null);
        limitTimeMobileHotspotView = null;
        offEverydayAtView.setOnClickListener(null);
        offEverydayAtView = null;
        smartWiFiView.setOnClickListener(null);
        smartWiFiView = null;
        advanceSettingsView.setOnClickListener(null);
        advanceSettingsView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        translationView.setOnClickListener(null);
        translationView = null;
        removeAdsView.setOnClickListener(null);
        removeAdsView = null;
        stopChargingView.setOnClickListener(null);
        stopChargingView = null;
        nightModeView.setOnClickListener(null);
        nightModeView = null;
        showNotificationView.setOnClickListener(null);
        showNotificationView = null;
        // The last detach. After it, no view passed to the constructor holds a listener from this
        // binding.
        enableEveryXMinutesView.setOnClickListener(null);
        enableEveryXMinutesView = null;
    }
}
