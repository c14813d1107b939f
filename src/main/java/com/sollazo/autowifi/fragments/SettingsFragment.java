/*
 * Settings screen that mirrors stored preferences into switches and summary texts, and turns each
 * row tap into a preference write plus its side effect: starting or stopping background services,
 * scheduling or cancelling daily Wi-Fi and hotspot timers, or sending a broadcast. onCreateView
 * binds the views, reads every flag from PrefsManager and refreshes all summaries, and
 * onViewClicked then dispatches on the tapped view's id. Time, minute and language choices go
 * through dialogs whose callbacks write the preference, refresh the summary they affect and, for
 * daily timers, reschedule. The pickerMode field is the shared state that tells the time picker
 * and its listener which of the four daily timers is being edited, so it is set before
 * showTimePickerDialog runs.
 */
package com.sollazo.autowifi.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sollazo.autowifi.alarm.OffEverydayScheduler;
import com.sollazo.autowifi.alarm.OffHotspotScheduler;
import com.sollazo.autowifi.alarm.OnEverydayScheduler;
import com.sollazo.autowifi.alarm.OnHotspotScheduler;
import com.sollazo.autowifi.alarm.ScreenOffScheduler;
import com.sollazo.autowifi.acitivty.SettingActivity;
import com.sollazo.autowifi.acitivty.SmartAutoWiFiActivity;
import com.sollazo.autowifi.utils.PrefsManager;
import com.sollazo.autowifi.utils.AppLinks;
import com.sollazo.autowifi.utils.AppVersion;
import com.sollazo.autowifi.service.DetectScreenService;
import com.sollazo.autowifi.service.OreoReceiverService;
import com.sollazo.autowifi.service.WiFiConnectionService;
import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Locale;

import drareren.com.inapppurchaselib.InAppBillingActivity;

/**
 * Support-library Fragment whose bound views exist only between onCreateView and onDestroyView, so
 * the click handlers and dialog callbacks here expect the views to be bound and requireContext()
 * to have a host.
 */
public class SettingsFragment extends Fragment {

    /**
     * Rows named btn* are the click targets listed in onViewClicked. The cb* switches only show
     * state and are flipped in code when their row is tapped. The txt* views hold summaries
     * rebuilt by the update*Text methods.
     */
    @BindView(R.id.btnWiFiAutomatic)
    LinearLayout btnWiFiAutomatic;
    @BindView(R.id.btnCharging)
    LinearLayout btnCharging;
    @BindView(R.id.btnTurnOffScreenOff)
    LinearLayout btnTurnOffScreenOff;
    @BindView(R.id.btnBatteryLow)
    LinearLayout btnBatteryLow;
    @BindView(R.id.btnAirPlaneMode)
    LinearLayout btnAirPlaneMode;
    @BindView(R.id.btnOnEverydayAt)
    LinearLayout btnOnEverydayAt;
    @BindView(R.id.btnOffEverydayAt)
    LinearLayout btnOffEverydayAt;
    @BindView(R.id.btnLimitTime)
    LinearLayout btnLimitTime;
    @BindView(R.id.btnOnHotspotEverydayAt)
    LinearLayout btnOnHotspotEverydayAt;
    @BindView(R.id.btnOffHotspotEverydayAt)
    LinearLayout btnOffHotspotEverydayAt;
    @BindView(R.id.btnLimitTimeMobileHotspot)
    LinearLayout btnLimitTimeMobileHotspot;
    @BindView(R.id.btnSmartWiFi)
    ButtonTextView btnSmartWiFi;
    @BindView(R.id.txtOnEverydayAt)
    ButtonTextView txtOnEverydayAt;
    @BindView(R.id.txtOffEverydayAt)
    ButtonTextView txtOffEverydayAt;
    @BindView(R.id.txtLimitTime)
    ButtonTextView txtLimitTime;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;
    @BindView(R.id.btnEnableWhenGetUnlock)
    LinearLayout btnEnableWhenGetUnlock;
    @BindView(R.id.btnAdvanceSettings)
    ButtonTextView btnAdvanceSettings;
    @BindView(R.id.btnRemoveAds)
    ButtonTextView btnRemoveAds;
    @BindView(R.id.btnLanguage)
    LinearLayout btnLanguage;
    @BindView(R.id.cbWiFiAutomatic)
    SwitchCompat cbWiFiAutomatic;
    @BindView(R.id.cbAirPlaneMode)
    SwitchCompat cbAirPlaneMode;
    @BindView(R.id.cbBatteryLow)
    SwitchCompat cbBatteryLow;
    @BindView(R.id.cbTurnOffScreenOff)
    SwitchCompat cbTurnOffScreenOff;
    @BindView(R.id.cbCharging)
    SwitchCompat cbCharging;
    @BindView(R.id.cbEnableWhenGetUnLock)
    SwitchCompat cbEnableWhenGetUnLock;
    @BindView(R.id.cbLimitTime)
    SwitchCompat cbLimitTime;
    @BindView(R.id.cbOnEverydayAt)
    SwitchCompat cbOnEverydayAt;
    @BindView(R.id.cbOffEverydayAt)
    SwitchCompat cbOffEverydayAt;
    /**
     * Container whose whole subtree is enabled or disabled together with the automatic Wi-Fi
     * switch through setEnabledRecursively.
     */
    @BindView(R.id.parentView)
    LinearLayout parentView;
    /**
     * Card that hideProLayoutIfPurchased hides once the pro flag is stored.
     */
    @BindView(R.id.proVerLayout)
    CardView proVerLayout;
    @BindView(R.id.txtLimitTimeMobileHotspot)
    ButtonTextView txtLimitTimeMobileHotspot;
    @BindView(R.id.cbOnHotspotEverydayAt)
    SwitchCompat cbOnHotspotEverydayAt;
    @BindView(R.id.cbOffHotspotEverydayAt)
    SwitchCompat cbOffHotspotEverydayAt;
    @BindView(R.id.cbLimitTimeMobileHotspot)
    SwitchCompat cbLimitTimeMobileHotspot;
    @BindView(R.id.btnTranslation)
    LinearLayout btnTranslation;
    @BindView(R.id.txtOnHotspotEverydayAt)
    ButtonTextView txtOnHotspotEverydayAt;
    @BindView(R.id.txtOffHotspotEverydayAt)
    ButtonTextView txtOffHotspotEverydayAt;
    @BindView(R.id.mobileHotspotSettingsLayout)
    CardView btnMobileHotspotLayout;
    @BindView(R.id.txtScreenOff)
    TextView txtScreenOff;

    /**
     * Created in onCreateView and read by every handler and update method, so none of them can run
     * before the view is created.
     */
    private PrefsManager prefManager;
    // 0: WiFi on, 1: WiFi off, 2: hotspot on, 3: hotspot off
    private int pickerMode = 0;

    /**
     * Keeps the ButterKnife binding made in onCreateView so onDestroyView can release it.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before any bound field is touched below.
        unbinder = ButterKnife.bind(this, view);

        prefManager = new PrefsManager(requireContext());

        // On API level 26 and above the hotspot card is set to GONE rather than INVISIBLE, so its
        // rows take no space and cannot be tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnMobileHotspotLayout.setVisibility(View.GONE);
        }

        cbWiFiAutomatic.setChecked(prefManager.isWiFiAutomatic());
        // When automatic Wi-Fi is stored as off, every view under parentView starts disabled, so
        // its rows ignore taps until the option is turned on.
        setEnabledRecursively(parentView, prefManager.isWiFiAutomatic()); //set state for all view

        hideProLayoutIfPurchased();

        // Restarts screen detection whenever the option is stored as on. On a service that is
        // already running, startService only delivers another start command and does not create a
        // second instance.
        if (prefManager.isTurnOffWhenScreenOff()) {
            requireContext().startService(new Intent(getContext(), DetectScreenService.class));
        }

        cbEnableWhenGetUnLock.setChecked(prefManager.isEnableWhenUnlock());
        cbCharging.setChecked(prefManager.isCharging());
        cbTurnOffScreenOff.setChecked(prefManager.isTurnOffWhenScreenOff());
        cbBatteryLow.setChecked(prefManager.isBatteryLow());
        cbAirPlaneMode.setChecked(prefManager.isAirplaneMode());
        cbOnEverydayAt.setChecked(prefManager.isOnEverydayAt());
        cbLimitTime.setChecked(prefManager.isLimitTime());
        cbOffEverydayAt.setChecked(prefManager.isOffEverydayAt());
        cbOnHotspotEverydayAt.setChecked(prefManager.isOnHotspotEverydayAt());
        cbOffHotspotEverydayAt.setChecked(prefManager.isOffHotspotEverydayAt());
        cbLimitTimeMobileHotspot.setChecked(prefManager.isLimitTimeMobileHotspot());

        // Summaries are refreshed after the switches, so each row shows its stored numbers even
        // when its option is off.
        updateLimitTimeText();
        updateOnEverydayAtText();
        updateOffEverydayAtText();
        updateScreenOffText();
        updateOnHotspotEverydayAtText();
        updateOffHotspotEverydayAtText();
        updateHotspotLimitTimeText();
        updateLanguageText();

        return view;
    }

    @OnClick({R.id.btnWiFiAutomatic, R.id.btnCharging, R.id.btnTurnOffScreenOff, R.id.btnBatteryLow,
            R.id.btnAirPlaneMode, R.id.btnOnEverydayAt, R.id.btnOffEverydayAt, R.id.btnLimitTime,
            R.id.btnSmartWiFi, R.id.btnAdvanceSettings, R.id.btnRemoveAds, R.id.btnLanguage, R.id.btnEnableWhenGetUnlock
            , R.id.btnOnHotspotEverydayAt, R.id.btnOffHotspotEverydayAt, R.id.btnLimitTimeMobileHotspot, R.id.btnTranslation})

    public void onViewClicked(View view) {
        // Dispatch compares against the bound views' ids. Every toggle branch flips its switch
        // first and then reads the state back, so isChecked is the value after the tap; for
        // example, a switch that was off gives true.
        int id = view.getId();
        if (id == btnWiFiAutomatic.getId()) {
            cbWiFiAutomatic.setChecked(!cbWiFiAutomatic.isChecked());
            boolean isChecked = cbWiFiAutomatic.isChecked();

            prefManager.setWiFiAutomatic(isChecked);
            // The panel's enabled state follows the new value immediately, matching what
            // onCreateView does on load.
            setEnabledRecursively(parentView, isChecked);

            // On Oreo and later OreoReceiverService runs only while automatic Wi-Fi is on. Earlier
            // releases start nothing in this branch.
            if (AppVersion.isOreoOrLater()) {
                if (isChecked) {
                    requireContext().startService(new Intent(requireContext(), OreoReceiverService.class));
                } else {
                    requireContext().stopService(new Intent(requireContext(), OreoReceiverService.class));
                }
            }
        } else if (id == btnEnableWhenGetUnlock.getId()) {
            cbEnableWhenGetUnLock.setChecked(!cbEnableWhenGetUnLock.isChecked());
            prefManager.setEnableWhenUnlock(cbEnableWhenGetUnLock.isChecked());
        } else if (id == btnCharging.getId()) {
            cbCharging.setChecked(!cbCharging.isChecked());
            prefManager.setCharging(cbCharging.isChecked());
        } else if (id == btnTurnOffScreenOff.getId()) {
            cbTurnOffScreenOff.setChecked(!cbTurnOffScreenOff.isChecked());
            boolean isChecked = cbTurnOffScreenOff.isChecked();
            prefManager.setTurnOffWhenScreenOff(isChecked);

            Context context = requireContext();
            // Turning this on starts detection and then asks for the minutes. Turning it off stops
            // detection and cancels any countdown ScreenOffScheduler may have pending.
            if (isChecked) {
                context.startService(new Intent(context, DetectScreenService.class));
                showScreenOffTimeDialog();
            } else {
                context.stopService(new Intent(context, DetectScreenService.class));
                //Stop countdown
                new ScreenOffScheduler(requireContext()).cancel();
            }
        } else if (id == btnBatteryLow.getId()) {
            cbBatteryLow.setChecked(!cbBatteryLow.isChecked());
            prefManager.setBatteryLow(cbBatteryLow.isChecked());
        } else if (id == btnAirPlaneMode.getId()) {
            cbAirPlaneMode.setChecked(!cbAirPlaneMode.isChecked());
            prefManager.setAirplaneMode(cbAirPlaneMode.isChecked());
        } else if (id == btnOnEverydayAt.getId()) {
            cbOnEverydayAt.setChecked(!cbOnEverydayAt.isChecked());
            boolean isChecked = cbOnEverydayAt.isChecked();
            prefManager.setOnEverydayAt(isChecked);

            // pickerMode is set before the picker is shown because the picker's listener reads it
            // later to decide which time to save.
            OnEverydayScheduler onEverydayHelper = new OnEverydayScheduler(requireContext());
            if (isChecked) {
                pickerMode = 0;
                showTimePickerDialog();
                // schedule() runs right away with the time already stored. If the user then
                // confirms a time, the picker listener stores it and calls schedule() again with
                // the new value.
                onEverydayHelper.schedule();
            } else {
                onEverydayHelper.cancel();
            }

        } else if (id == btnOffEverydayAt.getId()) {
            cbOffEverydayAt.setChecked(!cbOffEverydayAt.isChecked());
            boolean isChecked = cbOffEverydayAt.isChecked();
            prefManager.setOffEverydayAt(isChecked);

            OffEverydayScheduler offEverydayHelper = new OffEverydayScheduler(requireContext());
            if (isChecked) {
                pickerMode = 1;
                showTimePickerDialog();

                offEverydayHelper.schedule();
            } else {
                offEverydayHelper.cancel();
            }

        } else if (id == btnLimitTime.getId()) {
            cbLimitTime.setChecked(!cbLimitTime.isChecked());
            boolean isChecked = cbLimitTime.isChecked();
            prefManager.setLimitTime(isChecked);

            // On Oreo the service is started whether the option turns on or off, and the choice
            // travels as a broadcast action. Before Oreo the limit is controlled by starting or
            // stopping WiFiConnectionService itself.
            if (AppVersion.isOreoOrLater()) {
                requireContext().startService(new Intent(requireActivity(), OreoReceiverService.class));
                String actionReceiver = isChecked ? OreoReceiverService.ACTION_START_LIMIT_TIME : OreoReceiverService.ACTION_STOP_LIMIT_TIME;

                Intent intent = new Intent(actionReceiver);
                requireContext().sendBroadcast(intent);
                if (isChecked) {
                    // The minutes dialog appears only when enabling, so disabling keeps the last
                    // stored limit.
                    showLimitTimeDialog();
                }
            } else {

                Intent serIntent = new Intent(requireActivity(), WiFiConnectionService.class);
                if (isChecked) {
                    requireContext().startService(serIntent);
                    showLimitTimeDialog();
                } else {
                    requireContext().stopService(serIntent);
                }
            }
        } else if (id == btnOnHotspotEverydayAt.getId()) {
            // On API 23 and later, without WRITE_SETTINGS the system permission screen opens and
            // the branch returns before the switch flips. The user has to tap the row again after
            // granting.
            if (!canWriteSettings()) return;

            cbOnHotspotEverydayAt.setChecked(!cbOnHotspotEverydayAt.isChecked());
            boolean isChecked = cbOnHotspotEverydayAt.isChecked();
            prefManager.setOnHotspotEverydayAt(isChecked);

            OnHotspotScheduler onHotspotHelper = new OnHotspotScheduler(requireContext());
            if (isChecked) {
                pickerMode = 2;
                showTimePickerDialog();

                onHotspotHelper.schedule();
            } else {
                onHotspotHelper.cancel();
            }
        } else if (id == btnOffHotspotEverydayAt.getId()) {
            // Same permission gate as the hotspot-on row; when it fails, neither the switch nor
            // the preference changes.
            if (!canWriteSettings()) return;

            cbOffHotspotEverydayAt.setChecked(!cbOffHotspotEverydayAt.isChecked());
            boolean isChecked = cbOffHotspotEverydayAt.isChecked();
            prefManager.setOffHotspotEverydayAt(isChecked);


            OffHotspotScheduler offHotspotHelper = new OffHotspotScheduler(requireContext());
            if (isChecked) {
                pickerMode = 3;
                showTimePickerDialog();

                offHotspotHelper.schedule();
            } else {
                offHotspotHelper.cancel();
            }
        } else if (id == btnLimitTimeMobileHotspot.getId()) {
            cbLimitTimeMobileHotspot.setChecked(!cbLimitTimeMobileHotspot.isChecked());
            boolean isChecked = cbLimitTimeMobileHotspot.isChecked();
            prefManager.setLimitTimeMobileHotspot(isChecked);

            // Only the preference and the minutes dialog are handled here. This branch starts no
            // service and sends no broadcast.
            if (isChecked) {
                showHotspotLimitTimeDialog();
            }
        } else if (id == btnSmartWiFi.getId()) {
            startActivity(new Intent(requireContext(), SmartAutoWiFiActivity.class));
        } else if (id == btnAdvanceSettings.getId()) {

            try {
                // NEW_TASK lets the system Wi-Fi IP settings screen open in its own task. Any
                // exception from startActivity, such as no activity handling the action, is
                // caught, so the tap then does nothing.
                Intent intent = new Intent(Settings.ACTION_WIFI_IP_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {

            }
        } else if (id == btnRemoveAds.getId()) {
            showRemoveAdsDialog();
        } else if (id == btnLanguage.getId()) {
            showLanguageDialog();
        } else if (id == btnTranslation.getId()) {
            AppLinks appLinks = new AppLinks(getActivity());
            appLinks.openTranslation();
        }
    }

    /**
     * Returns true below API 23. On later releases it returns true only when
     * Settings.System.canWrite allows it; otherwise it opens the app's own write-settings page,
     * addressed by a package: URI, and returns false.
     */
    private boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return false;
            }
        }

        return true;
    }

    private void updateOnEverydayAtText() {
        // For example, hour 7 and minute 5 give the label followed by " 7h05m". %2d pads the hour
        // with a space, %02d pads the minute with a zero, and the default locale decides the
        // digits used.
        String str = getString(R.string.on_everyday_at) + String.format(Locale.getDefault(), "%2d", prefManager.getOnEverydayHour()) + "h" + String.format(Locale.getDefault(), "%02d", prefManager.getOnEverydayMinute()) + "m";
        txtOnEverydayAt.setText(str);
    }

    private void updateOffEverydayAtText() {
        String str = getString(R.string.off_everyday_at) + String.format(Locale.getDefault(), "%2d", prefManager.getOffEverydayHour()) + "h" + String.format(Locale.getDefault(), "%02d", prefManager.getOffEverydayMinute()) + "m";
        txtOffEverydayAt.setText(str);
    }

    private void updateLimitTimeText() {
        // Minutes use %2d, so 5 becomes " 5" and 120 stays "120". The minutes unit string is
        // appended directly after the number.
        String str = getString(R.string.every_time_long_time) + String.format(Locale.getDefault(), "%2d", prefManager.getLimitTimeMinutes()) + getString(R.string.minutes);
        txtLimitTime.setText(str);
    }

    /**
     * Reuses the Wi-Fi daily labels; only the hour and minute come from the hotspot preferences.
     */
    private void updateOnHotspotEverydayAtText() {
        String str = getString(R.string.on_everyday_at) + String.format(Locale.getDefault(), "%2d", prefManager.getOnHotspotHour()) + "h" + String.format(Locale.getDefault(), "%02d", prefManager.getOnHotspotMinute()) + "m";
        txtOnHotspotEverydayAt.setText(str);
    }

    private void updateOffHotspotEverydayAtText() {
        String str = getString(R.string.off_everyday_at) + String.format(Locale.getDefault(), "%2d", prefManager.getOffHotspotHour()) + "h" + String.format(Locale.getDefault(), "%02d", prefManager.getOffHotspotMinute()) + "m";
        txtOffHotspotEverydayAt.setText(str);
    }

    private void updateHotspotLimitTimeText() {
        String str = getString(R.string.turn_off_hotspot_time) + String.format(Locale.getDefault(), "%2d", prefManager.getLimitTimeMobileHotspotMinutes()) + getString(R.string.minutes);
        txtLimitTimeMobileHotspot.setText(str);
    }

    /**
     * Unlike the other summaries the number is not padded: 3 minutes gives the label, "3", then
     * the minutes unit.
     */
    private void updateScreenOffText() {
        String str = getString(R.string.when_screen_off).concat(String.valueOf(prefManager.getScreenOffTime())).concat(getString(R.string.minutes));
        txtScreenOff.setText(str);
    }

    private void updateLanguageText() {
        // getLanguageIndex returns 0 to 4, so this lookup needs the languages array to have at
        // least five entries, in the same order as the codes in showLanguageDialog.
        String[] languages = getResources().getStringArray(R.array.languages);
        int indexLang = getLanguageIndex();
        String str = languages[indexLang];
        txtLanguage.setText(str);
    }

    private int getLanguageIndex() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String localeLan = requireActivity().getBaseContext().getResources()
                .getConfiguration().locale.getLanguage();

        // A stored LANG code wins; with none stored, the current configuration language is used.
        // Any code not listed falls back to 0, the same as "en". For example, a device set to
        // German reports "de" and gets 0. A Portuguese device reports "pt", which does not equal
        // "pt-rBR", so it also maps to 0 until a choice is stored.
        String langName = sharedPref.getString("LANG", localeLan);

        switch (langName) {
            case "en":
                return 0;
            case "es":
                return 1;
            case "ru":
                return 2;
            case "pt-rBR":
                return 3;
            case "fa":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Launches the purchase activity with request code 10, which onActivityResult checks. The two
     * extras are read by InAppBillingActivity under these keys.
     */
    private void showRemoveAdsDialog() {
        Intent intent = new Intent(getActivity(), InAppBillingActivity.class);
        intent.putExtra("BASE64_PUBLISH_KEY_EXTRA",
                "YOUR_BASE64_PUBLIC_KEY");
        intent.putExtra("ITEM_SKU_EXTRA",
                "YOUR_ITEM_SKU");
        startActivityForResult(intent, 10);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10 sets the pro flag. Any other result leaves the flag and
        // the card as they were.
        if (requestCode == 10) {

            if (resultCode == android.app.Activity.RESULT_OK) {
                //bought it
                prefManager.setProVersion(true);
                // The card is hidden at once, so it disappears without reopening the screen.
                hideProLayoutIfPurchased();
                Toast.makeText(requireContext(), "Thank you so much!!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showTimePickerDialog() {
        int hour = 0;
        int minute = 0;
        // Starting values come from the timer that pickerMode selects. A mode outside 0 to 3
        // leaves the picker at 0:00.
        switch (pickerMode) {
            case 0:
                hour = prefManager.getOnEverydayHour();
                minute = prefManager.getOnEverydayMinute();
                break;
            case 1:
                hour = prefManager.getOffEverydayHour();
                minute = prefManager.getOffEverydayMinute();
                break;
            case 2:
                hour = prefManager.getOnHotspotHour();
                minute = prefManager.getOnHotspotMinute();
                break;
            case 3:
                hour = prefManager.getOffHotspotHour();
                minute = prefManager.getOffHotspotMinute();
                break;
        }


        // No callback is passed here; the chosen time arrives through setOnTimeSetListener below.
        // The last argument selects 24-hour mode.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(null, hour, minute, true);
        timePickerDialog.a(true);

        timePickerDialog.a(dialogInterface -> {

        });

        // pickerMode is read when the user confirms, not when the dialog opens, so it must not
        // change while the picker is showing. Each case saves hour and minute, refreshes its
        // summary and reschedules its timer with the new value. The seconds argument is ignored.
        timePickerDialog.setOnTimeSetListener((view, hourOfDay, minute1, second) -> {
            switch (pickerMode) {
                case 0:
                    prefManager.setOnEverydayHour(hourOfDay);
                    prefManager.setOnEverydayMinute(minute1);

                    updateOnEverydayAtText();

                    OnEverydayScheduler onEverydayHelper = new OnEverydayScheduler(requireContext());
                    onEverydayHelper.schedule();
                    break;
                case 1:
                    prefManager.setOffEverydayHour(hourOfDay);
                    prefManager.setOffEverydayMinute(minute1);

                    updateOffEverydayAtText();

                    OffEverydayScheduler offEverydayHelper = new OffEverydayScheduler(requireContext());
                    offEverydayHelper.schedule();
                    break;
                case 2:
                    prefManager.setOnHotspotHour(hourOfDay);
                    prefManager.setOnHotspotMinute(minute1);

                    updateOnHotspotEverydayAtText();

                    OnHotspotScheduler onHotspotHelper = new OnHotspotScheduler(requireContext());
                    onHotspotHelper.schedule();
                    break;
                case 3:
                    prefManager.setOffHotspotHour(hourOfDay);
                    prefManager.setOffHotspotMinute(minute1);

                    updateOffHotspotEverydayAtText();

                    OffHotspotScheduler offHotspotHelper = new OffHotspotScheduler(requireContext());
                    offHotspotHelper.schedule();
                    break;
            }
        });
        timePickerDialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.accentColor));
        // Shown through the activity's framework FragmentManager, not this support fragment's
        // manager. The tag only names the dialog.
        timePickerDialog.show(requireActivity().getFragmentManager(), "Timepickerdialog");
    }

    private void showScreenOffTimeDialog() {
        // The same limit_time_layout is inflated for all three minute dialogs.
        View timeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.limit_time_layout, null);
        final EditText txtTime = (EditText) timeDialogView.findViewById(R.id.txtTime);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogAppCompatStyle);
        builder.setTitle(R.string.when_screen_off).setPositiveButton(R.string.ok, (dialogInterface, i) -> {

            // Empty input keeps the stored value, while zero is accepted here, unlike the two
            // limit dialogs. The dialog closes either way.
            if (!TextUtils.isEmpty(txtTime.getText().toString())) {
                int time = Integer.valueOf(txtTime.getText().toString());
                prefManager.setScreenOffTime(time);

                updateScreenOffText();
            }

            dialogInterface.dismiss();
        }).setNegativeButton(R.string.cancel, null).setView(timeDialogView).show();
    }

    private void showLimitTimeDialog() {
        View timeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.limit_time_layout, null);
        final EditText txtTime = (EditText) timeDialogView.findViewById(R.id.txtTime);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogAppCompatStyle);
        builder.setTitle(R.string.every_time_long_time).setPositiveButton(R.string.ok, (dialogInterface, i) -> {

            if (!TextUtils.isEmpty(txtTime.getText().toString())) {
                int time = Integer.valueOf(txtTime.getText().toString());

                // A value of 0 is ignored, so the stored limit and summary stay as they were.
                // Typing 15 stores 15, and the summary then shows "15" followed by the minutes
                // unit.
                if (time != 0) {
                    prefManager.setLimitTimeMinutes(time);

                    updateLimitTimeText();
                }
            }

            dialogInterface.dismiss();
        }).setNegativeButton(R.string.cancel, null).setView(timeDialogView).show();
    }

    private void showHotspotLimitTimeDialog() {
        View timeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.limit_time_layout, null);
        final EditText txtTime = (EditText) timeDialogView.findViewById(R.id.txtTime);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogAppCompatStyle);
        builder.setTitle(R.string.turn_off_hotspot_time).setPositiveButton(R.string.ok, (dialogInterface, i) -> {

            if (!TextUtils.isEmpty(txtTime.getText().toString())) {
                int time = Integer.valueOf(txtTime.getText().toString());

                // Same rule as the Wi-Fi limit: empty input or 0 leaves the hotspot limit
                // untouched.
                if (time != 0) {
                    prefManager.setLimitTimeMobileHotspotMinutes(time);

                    updateHotspotLimitTimeText();
                }
            }
            dialogInterface.dismiss();
        }).setNegativeButton(R.string.cancel, null).setView(timeDialogView).show();
    }

    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogAppCompatStyle);
        // The current index is both the preselected item and the guard below, so choosing the
        // language already in use only closes the dialog.
        int indexLang = getLanguageIndex();

        builder.setTitle(R.string.language).setSingleChoiceItems(getResources().getStringArray(R.array.languages), indexLang, (dialogInterface, which) -> {

            if (indexLang != which) {
                // Positions map to codes in the order that getLanguageIndex reverses. A position
                // of 5 or more stores nothing but still refreshes the text.
                switch (which) {
                    case 0:
                        applyLanguage(which, "en");
                        break;
                    case 1:
                        applyLanguage(which, "es");
                        break;
                    case 2:
                        applyLanguage(which, "ru");
                        break;
                    case 3:
                        applyLanguage(which, "pt-rBR");
                        break;
                    case 4:
                        applyLanguage(which, "fa");
                        break;
                }

                updateLanguageText();
            }

            dialogInterface.dismiss();
        }).setNegativeButton(R.string.cancel, null).show();
    }

    private void applyLanguage(int which, String langCode) {
        // LANG holds the code that getLanguageIndex reads back, and position stores the chosen
        // index. Each apply() queues its write without blocking.
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        sharedPreferences.putString("LANG", langCode).apply();
        sharedPreferences.putInt("position", which).apply();

        // Calls the Application's onCreate directly and then recreates the host activity. Finally
        // it starts SettingActivity with CLEAR_TOP and NEW_TASK, which brings an existing instance
        // to the front and clears the activities above it.
        getActivity().getApplication().onCreate();
        getActivity().recreate();

        Intent intent = new Intent(requireContext(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

    private void hideProLayoutIfPurchased() {
        // This only hides the card; nothing in this fragment shows it again if the flag is later
        // cleared.
        if (prefManager.isProVersion()) {
            proVerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Depth-first: the root is set before its children, and every descendant of a ViewGroup gets
     * the same status, so no row stays enabled inside a disabled panel.
     */
    private void setEnabledRecursively(View root, boolean status) {
        root.setEnabled(status);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0, count = group.getChildCount(); i < count; i++)
                setEnabledRecursively(group.getChildAt(i), status);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. ButterKnife nulls the bound fields, so code that touches them
        // after this point finds them null.
        unbinder.unbind();
    }
}
