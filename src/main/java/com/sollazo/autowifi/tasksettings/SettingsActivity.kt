/*
 * Lets the user switch on and configure the automatic Wi-Fi and hotspot features. onCreate copies
 * each stored value from settingsHelper into its switch and summary text, then sends every row's
 * click to one shared listener. Each toggle flips its switch, writes the new state back to
 * settingsHelper, and then starts, cancels or reschedules the matching scheduler, restarts the
 * service, or sends a broadcast. Time-of-day settings go through showTimePicker, whose OK handler
 * reads the shared pickerMode field to choose which hour and minute pair to store and which
 * scheduler to re-arm. Language and night-mode choices restart activities, and the billing
 * callbacks hide the pro section once a purchase succeeds.
 */
package com.sollazo.autowifi.tasksettings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.android.billingclient.api.SkuDetails
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.sollazo.autowifi.MyApplication
import com.sollazo.autowifi.acitivty.BaseActivity
import com.sollazo.autowifi.binding.ActivitySettingsBinding
import com.sollazo.autowifi.schedule.HotspotOffScheduler
import com.sollazo.autowifi.schedule.RepeatTurnOnScheduler
import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler
import com.sollazo.autowifi.schedule.TurnOffScheduler
import com.sollazo.autowifi.schedule.TurnOnHotspotScheduler
import com.sollazo.autowifi.schedule.TurnOnScheduler
import com.sollazo.autowifi.service.WiFiAutomaticService
import com.sollazo.autowifi.taskmainmenu.MainActivity
import com.sollazo.autowifi.tasksmartwifi.SmartAutoWiFiActivity
import com.sollazo.autowifi.utils.AppActionHelper
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.BillingManager
import com.sollazo.autowifi.utils.ContextUtilsKt
import com.sollazo.autowifi.utils.DeviceUtils
import com.sollazo.autowifi.utils.LocaleHelper
import com.sollazo.wifiautoconnect.R
import java.util.Locale

/**
 * Acts as the BillingManager.BillingListener; onSkuDetailsLoaded and onProPurchaseResult are the
 * callbacks it has to provide.
 */
class SettingsActivity : BaseActivity(), BillingManager.BillingListener {

    /**
     * Built on first access rather than at construction, since it takes the activity as its
     * context argument. Every click branch and every update*Text method reads or writes through
     * this one instance.
     */
    private val settingsHelper by lazy { AppPreferences(this) }

    /**
     * Assigned at the start of onCreate; every listener and update method assumes it is already
     * set.
     */
    private lateinit var binding: ActivitySettingsBinding

    // Schedule edited by the time picker: 0 Wi-Fi on, 1 Wi-Fi off, 2 hotspot on, 3 hotspot off
    private var pickerMode = 0

    /**
     * Nullable and assigned last in onCreate; the remove-ads branch and the SKU callback use safe
     * calls, so they do nothing while it is null.
     */
    private var billingManager: BillingManager? = null

    /**
     * One handler shared by all rows, branching on the id of the clicked view. Most branches keep
     * the same order: flip the switch, read the new state back from it, store that state, then act
     * on it, so the stored value matches what the switch shows.
     */
    private val buttonClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnWiFiAutomatic -> {
                binding.wiFiAutomaticSwitch.isChecked = !binding.wiFiAutomaticSwitch.isChecked

                val enable = binding.wiFiAutomaticSwitch.isChecked
                settingsHelper.isGlobalAutoWifiEnable = enable
                // Enables or disables every view under parentView to mirror the master switch, the
                // same call onCreate makes with the stored value.
                setViewTreeEnabled(binding.parentView, enable)
                if (enable) {
                    // The third argument is false here, as in every call to startAutomaticService
                    // on this screen.
                    DeviceUtils.INSTANCE.startAutomaticService(this, settingsHelper, false)
                } else {
                    // Turning the master switch off stops the service outright; turning it on goes
                    // through startAutomaticService instead.
                    stopService(Intent(this, WiFiAutomaticService::class.java))
                }
            }
            R.id.btnRemoveAds -> {
                billingManager?.launchPurchaseFlow()
            }
            R.id.btnEnableWhenGetUnLock -> {
                binding.enableWhenGetUnLockSwitch.isChecked = !binding.enableWhenGetUnLockSwitch.isChecked
                settingsHelper.isEnableWhenGetUnlock = binding.enableWhenGetUnLockSwitch.isChecked
            }
            R.id.btnCharging -> {
                binding.chargingSwitch.isChecked = !binding.chargingSwitch.isChecked
                settingsHelper.isWhenChargingBattery = binding.chargingSwitch.isChecked
            }
            R.id.btnTurnOffScreenOff -> {
                binding.turnOffScreenOffSwitch.isChecked = !binding.turnOffScreenOffSwitch.isChecked

                val turnOffWhenScreenOff = binding.turnOffScreenOffSwitch.isChecked
                settingsHelper.isTurnOffWhenScreenOff = turnOffWhenScreenOff
                // Enabling only asks for the timeout through showScreenOffDialog and does not
                // touch TimeoutTurnOffScheduler here; disabling cancels it directly.
                if (turnOffWhenScreenOff) {
                    showScreenOffDialog()
                } else {
                    TimeoutTurnOffScheduler(this).cancel()
                }
            }
            R.id.btnBatteryLow -> {
                binding.batteryLowSwitch.isChecked = !binding.batteryLowSwitch.isChecked
                settingsHelper.isWhenBatteryLow = binding.batteryLowSwitch.isChecked
            }
            R.id.btnAirPlaneMode -> {
                binding.airPlaneModeSwitch.isChecked = !binding.airPlaneModeSwitch.isChecked
                settingsHelper.isTurnOffWhenAirplaneMode = binding.airPlaneModeSwitch.isChecked
            }
            R.id.btnOnEverydayAt -> {
                binding.onEverydayAtSwitch.isChecked = !binding.onEverydayAtSwitch.isChecked

                val enable = binding.onEverydayAtSwitch.isChecked
                settingsHelper.isEnableWifiEveryDay = enable
                val scheduler = TurnOnScheduler(this)
                // schedule() runs before the picker appears, so the alarm is armed with the
                // previously stored time. If the user confirms a new time, TimePickerClickListener
                // cancels and reschedules it; if the picker is dismissed, the old time stays in
                // effect.
                if (enable) {
                    // Must be set before showTimePicker, which reads the starting time for this
                    // mode and leaves the mode for the OK handler.
                    pickerMode = 0
                    scheduler.schedule()
                    showTimePicker()
                } else {
                    scheduler.cancel()
                }
            }
            R.id.btnLimitTime -> {
                binding.limitTimeSwitch.isChecked = !binding.limitTimeSwitch.isChecked

                val enable = binding.limitTimeSwitch.isChecked
                settingsHelper.isEnableLimitTime = enable
                // The service is started on both enable and disable, before the broadcast goes
                // out; the action name alone carries the new state, with no extras.
                DeviceUtils.INSTANCE.startAutomaticService(this, settingsHelper, false)
                val action = if (enable) "START_LIMIT_TIME" else "STOP_LIMIT_TIME"
                sendBroadcast(Intent(action))
                if (enable) {
                    // Only enabling prompts for the duration; disabling keeps the stored duration
                    // for next time.
                    showLimitTimeDialog()
                }
            }
            R.id.btnSmartWiFi -> {
                startActivity(Intent(this, SmartAutoWiFiActivity::class.java))
            }
            R.id.btnOffEverydayAt -> {
                binding.offEverydayAtSwitch.isChecked = !binding.offEverydayAtSwitch.isChecked

                val enable = binding.offEverydayAtSwitch.isChecked
                settingsHelper.isDisableWifiEveryDay = enable
                val scheduler = TurnOffScheduler(this)
                // Same sequence as the daily turn-on branch, with mode 1 selecting the Wi-Fi
                // disable hour and minute.
                if (enable) {
                    pickerMode = 1
                    scheduler.schedule()
                    showTimePicker()
                } else {
                    scheduler.cancel()
                }
            }
            R.id.btnAdvanceSettings -> {
                // If no activity handles ACTION_WIFI_IP_SETTINGS, startActivity throws and the
                // empty catch turns the tap into a no-op.
                try {
                    startActivity(Intent(Settings.ACTION_WIFI_IP_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {

                }
            }
            R.id.btnOnHotspotEverydayAt -> {

                // Without permission to write system settings, the handler returns before flipping
                // the switch, so nothing is stored or scheduled. The user is sent to the system
                // permission page and must tap the row again after granting it.
                if (!canWriteSettings()) return@OnClickListener

                binding.onHotspotEverydayAtSwitch.isChecked = !binding.onHotspotEverydayAtSwitch.isChecked

                val enable = binding.onHotspotEverydayAtSwitch.isChecked
                settingsHelper.isEnableHotspotEveryDay = enable
                val scheduler = TurnOnHotspotScheduler(this)
                if (enable) {
                    pickerMode = 2
                    // MaterialTimePicker.show commits a dialog fragment and returns at once, so
                    // schedule() still runs with the stored time before the user picks. The net
                    // effect matches the Wi-Fi branches, where schedule() comes first.
                    showTimePicker()
                    scheduler.schedule()
                } else {
                    scheduler.cancel()
                }
            }
            R.id.btnOffHotspotEverydayAt -> {

                if (!canWriteSettings()) return@OnClickListener

                binding.offHotspotEverydayAtSwitch.isChecked = !binding.offHotspotEverydayAtSwitch.isChecked

                val enable = binding.offHotspotEverydayAtSwitch.isChecked
                settingsHelper.isDisableHotspotEveryDay = enable
                val scheduler = HotspotOffScheduler(this)
                if (enable) {
                    // Mode 3 selects the hotspot-off pair; the picker-then-schedule order behaves
                    // as in the hotspot-on branch.
                    pickerMode = 3
                    showTimePicker()
                    scheduler.schedule()
                } else {
                    scheduler.cancel()
                }
            }
            R.id.btnLimitTimeMobileHotspot -> {
                binding.limitTimeMobiHotspotSwitch.isChecked = !binding.limitTimeMobiHotspotSwitch.isChecked

                val limit = binding.limitTimeMobiHotspotSwitch.isChecked
                settingsHelper.isEnableLimitTimeMobileHotspot = limit
                // If the dialog input is zero or cannot be parsed, mobileHotspotLongTime keeps its
                // old value while the enabled flag is already stored as true.
                if (limit) {
                    showHotspotOffTimeDialog()
                }
            }
            R.id.btnTranslation -> {
                AppActionHelper(this).openTranslation()
            }
            R.id.btnLanguage -> {
                showLanguageDialog()
            }
            R.id.btnStopCharging -> {
                binding.stopChargingSwitch.isChecked = !binding.stopChargingSwitch.isChecked
                settingsHelper.isDisableWifiWhenStopChargingBattery = binding.stopChargingSwitch.isChecked
            }
            R.id.btnNightMode -> {
                showNightModeDialog()
            }
            R.id.btnShowNotification -> {
                binding.showNotificationSwitch.isChecked = !binding.showNotificationSwitch.isChecked

                // Written before the stop and start below, so the new value is already stored when
                // startAutomaticService runs.
                settingsHelper.isShowNotification = binding.showNotificationSwitch.isChecked

                //Stop Wi-Fi automatic services and start it again
                stopService(Intent(this, WiFiAutomaticService::class.java))
                DeviceUtils.INSTANCE.startAutomaticService(this, settingsHelper, false)
            }
            R.id.btnEnableEveryXMinutes -> {
                binding.enableEveryXMinutesSwitch.isChecked = !binding.enableEveryXMinutesSwitch.isChecked

                val enable = binding.enableEveryXMinutesSwitch.isChecked

                settingsHelper.isEnableEveryXMinutes = enable

                val scheduler = RepeatTurnOnScheduler(this)
                if (enable) {
                    // Armed with the stored interval before the dialog opens. The dialog receives
                    // this same scheduler so its OK button can cancel and re-arm it after the
                    // interval changes.
                    scheduler.schedule()

                    showEveryXMinutesDialog(scheduler)
                } else {
                    scheduler.cancel()
                }
            }
            R.id.btnNoConnection -> {
                binding.noConnectionSwitch.isChecked = !binding.noConnectionSwitch.isChecked

                val enable = binding.noConnectionSwitch.isChecked
                settingsHelper.isDisableWifiWhenNotHaveAnyConnection = enable
                val intent = Intent("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION")
                // The extra repeats the new state, unlike the limit-time branch, which encodes the
                // state in the action name.
                intent.putExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", enable)
                sendBroadcast(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLanguageText() {
        val languages = resources.getStringArray(R.array.languages)
        // The index comes from getLanguageIndex, so R.array.languages must list languages in the
        // same order as that table and the one in showLanguageDialog.
        binding.languageText.text = languages[getLanguageIndex()]
    }

    @SuppressLint("SetTextI18n")
    private fun updateHotspotOffTimeText() {
        var xTime = getString(R.string.turn_off_hotspot_time)
        // "%2d" pads to at least two characters with a space, so a stored 5 shows as " 5" between
        // the title and the minutes string, and 45 shows as "45".
        xTime += String.format(Locale.getDefault(), "%2d", settingsHelper.mobileHotspotLongTime)
        xTime += getString(R.string.minutes)
        binding.limitTimeMobileHotspotText.text = xTime
    }

    @SuppressLint("SetTextI18n")
    private fun updateNightModeText() {
        // nightMode is used directly as an array index, so it must stay within
        // R.array.night_modes; showNightModeDialog only stores indices picked from that same
        // array.
        binding.nightMode.text = resources.getStringArray(R.array.night_modes)[settingsHelper.nightMode]
    }

    @SuppressLint("SetTextI18n")
    private fun updateScreenOffText() {
        // Plain concatenation with no padding, unlike the "%2d" used in updateHotspotOffTimeText
        // and updateLimitTimeText.
        binding.screenOffText.text = (getString(R.string.when_screen_off)
                + settingsHelper.turnOffWhenScreenOffTimeout + getString(R.string.minutes))
    }

    /**
     * Recursively sets isEnabled on the view and all its descendants, depth first. Only the
     * enabled state changes; visibility and checked state are left as they are.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setViewTreeEnabled(child, enabled)
            }
        }
    }

    private fun showNightModeDialog() {
        // Picking an item stores it immediately, applies it through MyApplication and restarts
        // MainActivity, with no OK step. Cancel leaves the stored mode unchanged.
        ContextUtilsKt.buildAlertDialog(this).setTitle(R.string.night_mode)
                .setSingleChoiceItems(R.array.night_modes, settingsHelper.nightMode) { _, selection ->
                    settingsHelper.nightMode = selection
                    (applicationContext as MyApplication).applyNightMode()

                    // CLEAR_TOP finishes the activities above an existing MainActivity in the
                    // task, so this screen closes if it was opened from there, and the main screen
                    // returns under the new mode.
                    startActivity(Intent(this, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
                }.setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun showEveryXMinutesDialog(scheduler: RepeatTurnOnScheduler) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.limit_time_layout, null, false)
        val edtTime = view.findViewById<EditText>(R.id.txtTime)
        // The field is prefilled with the current interval; the other dialogs that inflate this
        // layout never call setText.
        edtTime.setText(settingsHelper.everyXMinutes.toString())

        ContextUtilsKt.buildAlertDialog(this)
                .setTitle(getString(R.string.every_x_minutes, settingsHelper.everyXMinutes))
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    if (!edtTime.text.isNullOrEmpty()) {
                        try {
                            // Integer.valueOf throws on non-numeric text or on values outside the
                            // Int range, and the catch then leaves both the stored interval and
                            // the schedule untouched. Zero is not filtered here, unlike in the
                            // limit-time and hotspot dialogs.
                            val time = Integer.valueOf(edtTime.text.toString())
                            settingsHelper.everyXMinutes = time.toLong()
                            updateEveryXMinutesText()

                            // The new value is stored before cancel() and schedule() run, so
                            // anything schedule() reads from everyXMinutes already sees the new
                            // interval.
                            scheduler.cancel()
                            scheduler.schedule()
                        } catch (e: Exception) {
                        }
                    }
                    // Dismissed whether or not the input was accepted; input that cannot be parsed
                    // gives no feedback.
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setView(view).show()
    }

    private fun showLanguageDialog() {
        // Captured once when the dialog opens and compared with the tapped row, so choosing the
        // current language only dismisses the dialog.
        val languageIndex = getLanguageIndex()

        ContextUtilsKt.buildAlertDialog(this)
                .setTitle(R.string.language)
                .setSingleChoiceItems(R.array.languages, languageIndex) { dialog, position ->
                    if (languageIndex != position) {
                        // Positions must match R.array.languages and the reverse table in
                        // getLanguageIndex. For example, position 1 stores "es-ES", which
                        // getLanguageIndex maps back to 1.
                        when (position) {
                            0 -> applyLanguage(position, "en-US")
                            1 -> applyLanguage(position, "es-ES")
                            2 -> applyLanguage(position, "ru-RU")
                            3 -> applyLanguage(position, "pt-BR")
                            4 -> applyLanguage(position, "fa")
                            5 -> applyLanguage(position, "nl")
                            6 -> applyLanguage(position, "cs")
                            7 -> applyLanguage(position, "or-IN")
                            8 -> applyLanguage(position, "pl-PL")
                            9 -> applyLanguage(position, "hr-HR")
                            10 -> applyLanguage(position, "de-DE")
                            11 -> applyLanguage(position, "fr-FR")
                            12 -> applyLanguage(position, "ku-TR")
                            13 -> applyLanguage(position, "vi-VN")
                        }
                        // Runs after applyLanguage has requested recreate and started a new
                        // SettingsActivity, so it refreshes the label on the instance being
                        // replaced.
                        updateLanguageText()
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    private fun showLimitTimeDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.limit_time_layout, null)
        // Unlike the every-X-minutes dialog, the field is not prefilled with the stored duration.
        val edtTime = view.findViewById<EditText>(R.id.txtTime)

        ContextUtilsKt.buildAlertDialog(this)
                .setTitle(R.string.every_time_long_time)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->

                    if (!edtTime.text.isNullOrEmpty()) {
                        try {
                            val time = Integer.valueOf(edtTime.text.toString())
                            // A zero entry is ignored, so enableWifiEveryDayLongTime keeps its
                            // previous value and the summary is not rebuilt.
                            if (time != 0) {
                                settingsHelper.enableWifiEveryDayLongTime = time
                                updateLimitTimeText()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setView(view).show()

    }

    private fun showHotspotOffTimeDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.limit_time_layout, null, false)
        val edtTime = view.findViewById<EditText>(R.id.txtTime)

        ContextUtilsKt.buildAlertDialog(this).setTitle(R.string.turn_off_hotspot_time)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->

                    if (!edtTime.text.isNullOrEmpty()) {
                        try {
                            val time = Integer.valueOf(edtTime.text.toString())
                            // Zero is rejected as in showLimitTimeDialog; the summary is refreshed
                            // only when a value is actually stored.
                            if (time != 0) {
                                settingsHelper.mobileHotspotLongTime = time
                                updateHotspotOffTimeText()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setView(view).show()
    }

    private fun showScreenOffDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.limit_time_layout, null, false)
        val edtTime = view.findViewById<EditText>(R.id.txtTime)

        ContextUtilsKt.buildAlertDialog(this)
                .setTitle(R.string.when_screen_off)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->

                    if (!edtTime.text.isNullOrEmpty()) {
                        try {
                            val time = Integer.valueOf(edtTime.text.toString())
                            // Any integer that parses is stored, zero included, and the summary is
                            // rebuilt from the stored value.
                            settingsHelper.turnOffWhenScreenOffTimeout = time
                            updateScreenOffText()
                        } catch (e: Exception) {
                        }
                    }

                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setView(view)
                .show()
    }

    /**
     * Reads the starting hour and minute for the current pickerMode, shows a MaterialTimePicker,
     * and leaves saving to TimePickerClickListener, so callers must set pickerMode first. A mode
     * outside 0 to 3 opens the picker at 00:00.
     */
    private fun showTimePicker() {
        var hour = 0
        var minute = 0
        when (pickerMode) {
            0 -> {
                hour = settingsHelper.enableWifiEveryDayHour
                minute = settingsHelper.enableWifiEveryDayMinute
            }
            1 -> {
                hour = settingsHelper.disableWifiEveryDayHour
                minute = settingsHelper.disableWifiEveryDayMinute
            }
            2 -> {
                hour = settingsHelper.enableHotspotEveryDayHour
                minute = settingsHelper.enableHotspotEveryDayMinute
            }
            3 -> {
                hour = settingsHelper.disableHotspotEveryDayHour
                minute = settingsHelper.disableHotspotEveryDayMinute
            }
        }

        // The clock follows the device setting.
        val timeFormat = if (DateFormat.is24HourFormat(this)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

        // setHour takes a 0 to 23 value in both clock formats, so the stored 24-hour values are
        // passed unchanged; on a 12-hour dial a stored 21 appears as 9 PM.
        val timePicker = MaterialTimePicker.Builder()
                .setTimeFormat(timeFormat)
                .setHour(hour)
                .setMinute(minute)
                .build()
        // Only the positive button is handled. Cancelling or dismissing the picker stores nothing
        // and leaves any schedule already armed.
        timePicker.addOnPositiveButtonClickListener(TimePickerClickListener(timePicker, this))
        timePicker.show(supportFragmentManager, "TimePicker")
    }

    /**
     * A nested, non-inner class that holds explicit references to the picker and the activity, and
     * reaches the activity's private members through activity.run. On OK it stores the chosen time
     * into the pair selected by pickerMode, refreshes that row's text, and re-arms the matching
     * scheduler with cancel then schedule.
     */
    private class TimePickerClickListener(private val picker: MaterialTimePicker, private val activity: SettingsActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            // picker.hour is in 24-hour form whatever the dial showed, matching how the hour
            // fields are read in showTimePicker.
            val hour = picker.hour
            val minute = picker.minute

            activity.run {
                // pickerMode is read when OK is pressed, not when the picker was built.
                when (pickerMode) {
                    0 -> {
                        settingsHelper.enableWifiEveryDayHour = hour
                        settingsHelper.enableWifiEveryDayMinute = minute
                        updateOnEverydayText()
                        val scheduler = TurnOnScheduler(this)
                        // The alarm armed by the toggle branch is cancelled before the new time is
                        // scheduled.
                        scheduler.cancel()
                        scheduler.schedule()
                    }
                    1 -> {
                        settingsHelper.disableWifiEveryDayHour = hour
                        settingsHelper.disableWifiEveryDayMinute = minute
                        updateOffEverydayText()
                        val scheduler = TurnOffScheduler(this)
                        scheduler.cancel()
                        scheduler.schedule()
                    }
                    2 -> {
                        settingsHelper.enableHotspotEveryDayHour = hour
                        settingsHelper.enableHotspotEveryDayMinute = minute
                        updateOnHotspotEverydayText()
                        val scheduler = TurnOnHotspotScheduler(this)
                        scheduler.cancel()
                        scheduler.schedule()
                    }
                    3 -> {
                        settingsHelper.disableHotspotEveryDayHour = hour
                        settingsHelper.disableHotspotEveryDayMinute = minute
                        updateOffHotspotEverydayText()
                        val scheduler = HotspotOffScheduler(this)
                        scheduler.cancel()
                        scheduler.schedule()
                    }
                }
            }

        }
    }

    /**
     * Stores the tag under "LANG" and the row under "position" in the default shared preferences,
     * where "LANG" is the same key getLanguageIndex reads. It then runs the Application's onCreate
     * again, recreates this activity, and starts a fresh SettingsActivity with CLEAR_TOP and
     * NEW_TASK.
     */
    private fun applyLanguage(position: Int, tag: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()

        editor.putString("LANG", tag).putInt("position", position)
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new values, so the restart steps below read them.
        editor.apply()

        // The Application's onCreate is called directly here, not delivered by the system as a
        // lifecycle callback.
        application.onCreate()
        recreate()

        val intent = Intent(this, SettingsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Only ever hides the pro section; nothing in this method makes it visible again.
     */
    private fun updateProVersionVisibility() {
        if (settingsHelper.isAdFree) {
            binding.proVersionLayout.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateOffHotspotEverydayText() {
        var xTime = getString(R.string.off_everyday_at)
        // With 18 and 30 stored, the row reads the off_everyday_at text followed by "18h30m".
        xTime += String.format(Locale.getDefault(), "%d", settingsHelper.disableHotspotEveryDayHour)
        xTime += "h"
        xTime += String.format(Locale.getDefault(), "%02d", settingsHelper.disableHotspotEveryDayMinute)
        xTime += "m"
        binding.offHotspotEverydayAtText.text = xTime
    }


    @SuppressLint("SetTextI18n")
    private fun updateOffEverydayText() {
        var xTime = getString(R.string.off_everyday_at)
        // Same layout as updateOffHotspotEverydayText, built from the Wi-Fi disable pair. Hours
        // are not padded, so 6 and 0 give "6h00m".
        xTime += String.format(Locale.getDefault(), "%d", settingsHelper.disableWifiEveryDayHour)
        xTime += "h"
        xTime += String.format(Locale.getDefault(), "%02d", settingsHelper.disableWifiEveryDayMinute)
        xTime += "m"

        binding.offEverydayAtText.text = xTime
    }

    @SuppressLint("SetTextI18n")
    private fun updateOnHotspotEverydayText() {
        var xTime = getString(R.string.on_everyday_at)
        xTime += String.format(Locale.getDefault(), "%d", settingsHelper.enableHotspotEveryDayHour)
        xTime += "h"
        xTime += String.format(Locale.getDefault(), "%02d", settingsHelper.enableHotspotEveryDayMinute)
        xTime += "m"

        binding.onHotspotEverydayAtText.text = xTime
    }

    @SuppressLint("SetTextI18n")
    private fun updateLimitTimeText() {
        var xTime = getString(R.string.every_time_long_time)
        // "%2d" sets only a minimum width: 5 minutes shows as " 5" and 120 shows as "120".
        xTime += String.format(Locale.getDefault(), "%2d", settingsHelper.enableWifiEveryDayLongTime)
        xTime += getString(R.string.minutes)

        binding.limitTimeText.text = xTime
    }

    @SuppressLint("SetTextI18n")
    private fun updateOnEverydayText() {
        var xTime = getString(R.string.on_everyday_at)
        xTime += String.format(Locale.getDefault(), "%d", settingsHelper.enableWifiEveryDayHour)
        xTime += "h"
        // "%02d" pads the minute with a zero, so 7 and 5 give "7h05m".
        xTime += String.format(Locale.getDefault(), "%02d", settingsHelper.enableWifiEveryDayMinute)
        xTime += "m"

        binding.onEverydayAtText.text = xTime
    }

    private fun updateEveryXMinutesText() {
        // every_x_minutes is a format resource that takes the Long interval as its argument; the
        // interval dialog uses the same string for its title.
        val str = getString(R.string.every_x_minutes, settingsHelper.everyXMinutes)
        binding.enableEveryXMinutesText.text = str
    }

    private fun canWriteSettings(): Boolean {
        // Below API 23 there is no check and the method returns true. On newer versions, if the
        // app cannot modify system settings, it opens the ACTION_MANAGE_WRITE_SETTINGS page for
        // this package and returns false, so the caller stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return false
            }
        }

        return true
    }

    private fun getLanguageIndex(): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Falls back to the system language tag when no "LANG" value is stored. A full tag and its
        // short form map to the same row, so "es" and "es-ES" both give 1; any unlisted tag,
        // including "en-US", gives 0.
        return when (sharedPreferences.getString("LANG",
                LocaleHelper.INSTANCE.systemLanguageTag)) {
            "es-ES", "es" -> 1
            "ru-RU", "ru" -> 2
            "pt-BR", "pt-rBR" -> 3
            "fa" -> 4
            "nl" -> 5
            "cs" -> 6
            "or-IN" -> 7
            "pl-PL" -> 8
            "hr-HR" -> 9
            "de-DE" -> 10
            "fr-FR" -> 11
            "ku-TR" -> 12
            "vi-VN" -> 13
            else -> 0
        }
    }

    override fun onProPurchaseResult(status: Boolean) {
        // A false status does nothing. A successful purchase hides the pro section immediately,
        // without reading isAdFree again.
        if (status) {
            Toast.makeText(this, "Thank you so much!", Toast.LENGTH_LONG).show()

            binding.proVersionLayout.visibility = View.GONE
        }
    }

    override fun onSkuDetailsLoaded(skuDetailsList: List<SkuDetails>) {
        // Only the first entry of the list is handed to billingManager.
        billingManager?.setSkuDetails(skuDetailsList[0])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before any switch or text below
        // is touched.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupActionBar()

        // On API 26 and up the mobile hotspot section is hidden, though its switches are still
        // loaded and wired below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.mobileHotspotLayout.visibility = View.GONE
        }

        // Switches are loaded before any listener is attached, and the listeners are click
        // listeners on rows, so these assignments run no toggle logic.
        binding.wiFiAutomaticSwitch.isChecked = settingsHelper.isGlobalAutoWifiEnable
        // Disables the whole parentView tree when the master switch is stored as off, matching the
        // btnWiFiAutomatic branch.
        setViewTreeEnabled(binding.parentView, settingsHelper.isGlobalAutoWifiEnable)
        binding.enableWhenGetUnLockSwitch.isChecked = settingsHelper.isEnableWhenGetUnlock
        binding.chargingSwitch.isChecked = settingsHelper.isWhenChargingBattery
        binding.turnOffScreenOffSwitch.isChecked = settingsHelper.isTurnOffWhenScreenOff
        binding.batteryLowSwitch.isChecked = settingsHelper.isWhenBatteryLow
        binding.airPlaneModeSwitch.isChecked = settingsHelper.isTurnOffWhenAirplaneMode
        binding.onEverydayAtSwitch.isChecked = settingsHelper.isEnableWifiEveryDay
        binding.limitTimeSwitch.isChecked = settingsHelper.isEnableLimitTime
        binding.offEverydayAtSwitch.isChecked = settingsHelper.isDisableWifiEveryDay
        binding.onHotspotEverydayAtSwitch.isChecked = settingsHelper.isEnableHotspotEveryDay
        binding.offHotspotEverydayAtSwitch.isChecked = settingsHelper.isDisableHotspotEveryDay
        binding.limitTimeMobiHotspotSwitch.isChecked = settingsHelper.isEnableLimitTimeMobileHotspot
        binding.stopChargingSwitch.isChecked = settingsHelper.isDisableWifiWhenStopChargingBattery
        binding.showNotificationSwitch.isChecked = settingsHelper.isShowNotification
        binding.enableEveryXMinutesSwitch.isChecked = settingsHelper.isEnableEveryXMinutes
        binding.noConnectionSwitch.isChecked = settingsHelper.isDisableWifiWhenNotHaveAnyConnection

        // Every summary line is built from settingsHelper once here; afterwards each one is
        // refreshed only by the dialog or picker that changes its value.
        updateLimitTimeText()
        updateOnEverydayText()
        updateOffEverydayText()
        updateEveryXMinutesText()
        updateScreenOffText()
        updateOnHotspotEverydayText()
        updateOffHotspotEverydayText()
        updateHotspotOffTimeText()
        updateLanguageText()
        updateNightModeText()
        updateProVersionVisibility()

        // All rows share buttonClickListener; the branch it takes depends on the clicked view's
        // id.
        binding.wiFiAutomatic.setOnClickListener(buttonClickListener)
        binding.enableWhenGetUnLock.setOnClickListener(buttonClickListener)
        binding.charging.setOnClickListener(buttonClickListener)
        binding.turnOffScreenOff.setOnClickListener(buttonClickListener)
        binding.batteryLow.setOnClickListener(buttonClickListener)
        binding.airPlaneMode.setOnClickListener(buttonClickListener)
        binding.onEverydayAt.setOnClickListener(buttonClickListener)
        binding.limitTime.setOnClickListener(buttonClickListener)
        binding.offEverydayAt.setOnClickListener(buttonClickListener)
        binding.onHotspotEverydayAt.setOnClickListener(buttonClickListener)
        binding.offHotspotEverydayAt.setOnClickListener(buttonClickListener)
        binding.limitTimeMobileHotspot.setOnClickListener(buttonClickListener)
        binding.smartWiFi.setOnClickListener(buttonClickListener)
        binding.advanceSettings.setOnClickListener(buttonClickListener)
        binding.language.setOnClickListener(buttonClickListener)
        binding.translation.setOnClickListener(buttonClickListener)
        binding.stopCharging.setOnClickListener(buttonClickListener)
        binding.nightMode.setOnClickListener(buttonClickListener)
        binding.showNotification.setOnClickListener(buttonClickListener)
        binding.enableEveryXMinutes.setOnClickListener(buttonClickListener)
        binding.removeAds.setOnClickListener(buttonClickListener)
        binding.noConnection.setOnClickListener(buttonClickListener)

        // Created last, after binding and every view it can reach through the listener callbacks
        // are ready.
        billingManager = BillingManager(this, this, false)
    }
}
