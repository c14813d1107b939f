/*
 * Robolectric tests for SettingsActivity. Each test opens the screen through the OpenScreens rule
 * and taps rows, answering the minutes dialogs, list dialogs or time picker that the taps show. It
 * then checks what was left behind: values in AppPreferences or the default shared preferences,
 * alarms held by the shadow AlarmManager, recorded service and activity intents, and broadcasts
 * caught by a receiver the test registers itself. The helpers idle the main looper after every tap
 * or answer, so click handlers, dialogs and posted work have finished before any assertion.
 * Several tests open the screen a second time to check that a row's text or switch is restored
 * from the stored values.
 */
package com.sollazo.autowifi.tasksettings

import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.timepicker.MaterialTimePicker
import com.sollazo.autowifi.OpenScreens
import com.sollazo.autowifi.receiver.ScheduleTurnOffHotspotReceiver
import com.sollazo.autowifi.receiver.ScheduleTurnOffReceiver
import com.sollazo.autowifi.receiver.ScheduleTurnOffTimeOutReceiver
import com.sollazo.autowifi.receiver.ScheduleTurnOnHotspotReceiver
import com.sollazo.autowifi.receiver.ScheduleTurnOnReceiver
import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler
import com.sollazo.autowifi.service.WiFiAutomaticService
import com.sollazo.autowifi.taskmainmenu.MainActivity
import com.sollazo.autowifi.tasksmartwifi.SmartAutoWiFiActivity
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.BillingManager
import com.sollazo.autowifi.utils.LocaleHelper
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Getters, so every use goes through the running test's application again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @get:Rule
    val screens = OpenScreens()

    private fun open() = screens.open(SettingsActivity::class.java)

    /**
     * Clicks the view and idles the main looper, so the click handler and any dialog or work it
     * posts finish before the caller asserts.
     */
    private fun SettingsActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun SettingsActivity.checked(id: Int) = findViewById<SwitchCompat>(id)!!.isChecked
    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Returns the dialog shown most recently anywhere in the test; the cast fails if it is not an
     * appcompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types into the latest minutes dialog and confirms it. */
    private fun answer(minutes: String) {
        val dialog = dialog()
        // txtTime is looked up on the dialog, not on the activity, because it belongs to the
        // dialog's own view.
        dialog.findViewById<EditText>(R.id.txtTime)!!.setText(minutes)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Clicks the row at position in the latest list dialog; the list itself is passed as the row
     * view, and the position doubles as the item id.
     */
    private fun chooseItem(position: Int) {
        val list = dialog().listView
        list.performItemClick(list, position, position.toLong())
        idle()
    }

    @Before
    fun use24HourClock() {
        // the 12-hour picker's AM/PM toggle takes Robolectric many seconds to lay out
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
    }

    /** Sets the open time picker to the given time and confirms it. */
    private fun SettingsActivity.confirmPicker(hour: Int, minute: Int) {
        // The tap on a schedule row showed the picker under the tag TimePicker; this cast fails if
        // no picker is showing.
        val picker = supportFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker
        // Reflection reads the picker's private time field and sets the hour and then the minute
        // on that object, so that pressing OK reports the given time.
        val time = MaterialTimePicker::class.java.getDeclaredField("time").apply { isAccessible = true }.get(picker)!!
        time.javaClass.getMethod("setHourOfDay", Int::class.java).apply { isAccessible = true }.invoke(time, hour)
        time.javaClass.getMethod("setMinute", Int::class.java).apply { isAccessible = true }.invoke(time, minute)
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
    }

    /**
     * Keeps only the scheduled alarms whose PendingIntent targets the given receiver class; an
     * alarm whose saved intent has no component fails the comparison and is left out.
     */
    private fun alarmsFor(receiver: Class<*>) = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /**
     * Registers a receiver for the given actions on the application context and returns the list
     * it fills, so a test can read every matching broadcast in arrival order. The receiver is not
     * unregistered within the test.
     */
    private fun broadcastsOf(vararg actions: String): MutableList<Intent> {
        val received = mutableListOf<Intent>()
        val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, filter)
        return received
    }

    /**
     * Sets the app-op for writing system settings for this app's uid and package, MODE_ALLOWED
     * when granted and MODE_ERRORED when refused, so a permission check made through app ops sees
     * that answer.
     */
    private fun allowWriteSettings(allowed: Boolean) {
        val mode = if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
    }

    /**
     * True only if the view and every view below it are enabled; for example, an enabled parent
     * with one disabled child gives false.
     */
    private fun enabledTree(view: View): Boolean =
        view.isEnabled && (view !is ViewGroup || (0 until view.childCount).all { enabledTree(view.getChildAt(it)) })

    @Test
    fun globalSwitchStoresEnablesTheRowsAndStartsOrStopsTheService() {
        val activity = open()
        val rows = activity.findViewById<View>(R.id.parentView)!!
        // Before the global switch is turned on, the rules container starts disabled.
        assertFalse(rows.isEnabled)

        activity.tap(R.id.btnWiFiAutomatic)
        assertTrue(activity.checked(R.id.cbWiFiAutomatic))
        assertTrue(prefs.isGlobalAutoWifiEnable)
        // The whole tree must be enabled, not just the container, so every rule row below it is
        // checked.
        assertTrue(enabledTree(rows))
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        activity.tap(R.id.btnWiFiAutomatic)
        assertFalse(prefs.isGlobalAutoWifiEnable)
        assertFalse(rows.isEnabled)
        // Turning the switch off disables the child rows too, shown here by the charging row.
        assertFalse(activity.findViewById<View>(R.id.btnCharging)!!.isEnabled)
        // Turning the switch off stops the automatic service, which is recorded as a
        // stopped-service intent.
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun ruleSwitchesStoreTheirValuesAndShowThemWhenTheScreenOpensAgain() {
        val activity = open()
        activity.tap(R.id.btnEnableWhenGetUnLock)
        activity.tap(R.id.btnCharging)
        activity.tap(R.id.btnStopCharging)
        activity.tap(R.id.btnBatteryLow)
        activity.tap(R.id.btnAirPlaneMode)

        // Each tap turned one rule on.
        assertTrue(prefs.isEnableWhenGetUnlock && prefs.isWhenChargingBattery && prefs.isDisableWifiWhenStopChargingBattery)
        assertTrue(prefs.isWhenBatteryLow && prefs.isTurnOffWhenAirplaneMode)
        // A second instance of the screen must show the stored values on its switches.
        val again = open()
        for (id in listOf(R.id.cbEnableWhenGetUnLock, R.id.cbCharging, R.id.cbStopCharging, R.id.cbBatteryLow, R.id.cbAirPlaneMode)) {
            assertTrue(again.checked(id))
        }
        // The time-limit switch was never tapped, so it must stay unchecked; this shows that the
        // switches checked in the loop above follow the taps.
        assertFalse(again.checked(R.id.cbLimitTime))
    }

    @Test
    fun screenOffAsksForTheTimeoutAndOffCancelsThePendingAlarm() {
        val activity = open()
        activity.tap(R.id.btnTurnOffScreenOff)
        // Zero is accepted here, unlike in the limit-time dialogs below, where 0 keeps the earlier
        // value.
        answer("0")
        assertTrue(prefs.isTurnOffWhenScreenOff)
        assertEquals(0, prefs.turnOffWhenScreenOffTimeout)
        assertEquals("Timeout after screen off: 0 minutes", activity.text(R.id.txtScreenOff))

        // A timeout of 5 plus a direct schedule call gives one pending timeout alarm, which the
        // second tap must cancel.
        prefs.turnOffWhenScreenOffTimeout = 5
        TimeoutTurnOffScheduler(app).schedule()
        assertEquals(1, alarmsFor(ScheduleTurnOffTimeOutReceiver::class.java).size)
        activity.tap(R.id.btnTurnOffScreenOff)
        assertFalse(prefs.isTurnOffWhenScreenOff)
        assertTrue(alarmsFor(ScheduleTurnOffTimeOutReceiver::class.java).isEmpty())
    }

    @Test
    fun onEverydaySetsTheDailyAlarmAndThePickedTimeReschedulesIt() {
        val activity = open()
        activity.tap(R.id.btnOnEverydayAt)
        assertTrue(prefs.isEnableWifiEveryDay)
        // single() also fails if there is more than one turn-on alarm; this alarm repeats once a
        // day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarmsFor(ScheduleTurnOnReceiver::class.java).single().interval)

        // The tap that enabled the rule also showed the time picker, which confirmPicker fills in.
        activity.confirmPicker(7, 5)
        assertEquals(7, prefs.enableWifiEveryDayHour)
        assertEquals(5, prefs.enableWifiEveryDayMinute)
        // The minute is padded to two digits and the hour is not, so 7 and 5 read 7h05m.
        assertEquals("On every day at 7h05m", activity.text(R.id.txtOnEverydayAt))
        // The trigger time is turned back into clock fields in the default time zone; the alarm
        // must fire at 7:05.
        val trigger = Calendar.getInstance().apply { timeInMillis = alarmsFor(ScheduleTurnOnReceiver::class.java).single().triggerAtTime }
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, trigger.get(Calendar.MINUTE))
        // A freshly opened screen reads the same text back from storage.
        assertEquals("On every day at 7h05m", open().text(R.id.txtOnEverydayAt))

        // Tapping the enabled row turns it off and cancels its alarm.
        activity.tap(R.id.btnOnEverydayAt)
        assertFalse(prefs.isEnableWifiEveryDay)
        assertTrue(alarmsFor(ScheduleTurnOnReceiver::class.java).isEmpty())
    }

    @Test
    fun offEverydaySetsItsAlarmAndShowsTheMinuteZeroPadded() {
        val activity = open()
        activity.tap(R.id.btnOffEverydayAt)
        assertEquals(1, alarmsFor(ScheduleTurnOffReceiver::class.java).size)

        // 23:05 shows as 23h05m; only the minute is padded.
        activity.confirmPicker(23, 5)
        assertEquals(23, prefs.disableWifiEveryDayHour)
        assertEquals("Off every day at 23h05m", activity.text(R.id.txtOffEverydayAt))

        activity.tap(R.id.btnOffEverydayAt)
        assertTrue(alarmsFor(ScheduleTurnOffReceiver::class.java).isEmpty())
    }

    @Test
    fun limitTimeBroadcastsStartAndStopAndZeroOrEmptyKeepsTheOldMinutes() {
        // Registered before the screen opens, so no broadcast the screen sends is missed.
        val broadcasts = broadcastsOf("START_LIMIT_TIME", "STOP_LIMIT_TIME")
        val activity = open()

        activity.tap(R.id.btnLimitTime)
        assertTrue(prefs.isEnableLimitTime)
        // An answer of 0 is refused, and the earlier 15 minutes stay stored.
        answer("0")
        assertEquals(15, prefs.enableWifiEveryDayLongTime)
        // The two taps turn the limit off and then on again, which sends a stop and then a start
        // broadcast and shows the dialog again.
        activity.tap(R.id.btnLimitTime)
        activity.tap(R.id.btnLimitTime)
        // An empty answer is treated like 0 and also keeps 15.
        answer("")
        assertEquals(15, prefs.enableWifiEveryDayLongTime)
        activity.tap(R.id.btnLimitTime)
        activity.tap(R.id.btnLimitTime)
        answer("45")

        assertEquals(45, prefs.enableWifiEveryDayLongTime)
        assertEquals("Turn off after 45 minutes", activity.text(R.id.txtLimitTime))
        // Five toggles give five broadcasts that alternate between start and stop; answering the
        // dialog sends none of its own.
        assertEquals(listOf("START_LIMIT_TIME", "STOP_LIMIT_TIME", "START_LIMIT_TIME", "STOP_LIMIT_TIME", "START_LIMIT_TIME"),
            broadcasts.map { it.action })
    }

    @Test
    fun everyXMinutesSchedulesTheRepeatAndTheDialogReschedulesIt() {
        val activity = open()
        activity.tap(R.id.btnEnableEveryXMinutes)
        // The repeat starts at 15 minutes: 15 × 60,000 = 900,000 ms.
        assertEquals(15 * 60_000L, alarmsFor(ScheduleTurnOnReceiver::class.java).single().interval)

        // Answering 20 reschedules the one alarm at 20 × 60,000 = 1,200,000 ms; single() below
        // shows that no second alarm was added.
        answer("20")
        assertEquals(20L, prefs.everyXMinutes)
        assertEquals("Every 20 minutes", activity.text(R.id.txtEnableEveryXMinutes))
        assertEquals(20 * 60_000L, alarmsFor(ScheduleTurnOnReceiver::class.java).single().interval)

        activity.tap(R.id.btnEnableEveryXMinutes)
        assertTrue(alarmsFor(ScheduleTurnOnReceiver::class.java).isEmpty())
    }

    @Test
    fun hotspotSchedulesAreHiddenFromOreoOnAndNeedWriteSettings() {
        val activity = open()
        // The hotspot rows are hidden on this SDK level, but performClick still runs their
        // listeners, which lets the rest of the test exercise them.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnMobileHotspotLayout)!!.visibility)

        // With the permission refused, the tap leaves the rule off and sends the user to the
        // write-settings screen for this package.
        allowWriteSettings(false)
        activity.tap(R.id.btnOnHotspotEverydayAt)
        val grant = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.action)
        assertEquals("package:" + app.packageName, grant.dataString)
        assertFalse(prefs.isEnableHotspotEveryDay)

        // Once the permission is granted, the same tap enables the rule, schedules one alarm and
        // shows the picker.
        allowWriteSettings(true)
        activity.tap(R.id.btnOnHotspotEverydayAt)
        assertTrue(prefs.isEnableHotspotEveryDay)
        assertEquals(1, alarmsFor(ScheduleTurnOnHotspotReceiver::class.java).size)
        activity.confirmPicker(8, 30)
        // 8:30 shows as 8h30m, with no padding on the hour.
        assertEquals("On every day at 8h30m", activity.text(R.id.txtOnHotspotEverydayAt))

        // The permission is still granted, so the off row turns on directly; 9:00 stores hour 9,
        // and a second tap cancels its alarm.
        activity.tap(R.id.btnOffHotspotEverydayAt)
        assertTrue(prefs.isDisableHotspotEveryDay)
        assertEquals(1, alarmsFor(ScheduleTurnOffHotspotReceiver::class.java).size)
        activity.confirmPicker(9, 0)
        assertEquals(9, prefs.disableHotspotEveryDayHour)
        activity.tap(R.id.btnOffHotspotEverydayAt)
        assertTrue(alarmsFor(ScheduleTurnOffHotspotReceiver::class.java).isEmpty())
    }

    @Test
    fun hotspotLimitTimeAsksForMinutesAndZeroKeepsTheOldValue() {
        val activity = open()
        activity.tap(R.id.btnLimitTimeMobileHotspot)
        assertTrue(prefs.isEnableLimitTimeMobileHotspot)
        answer("0")
        // An answer of 0 keeps the earlier 30 minutes.
        assertEquals(30, prefs.mobileHotspotLongTime)

        // The two taps turn the limit off and on again, which shows the minutes dialog again.
        activity.tap(R.id.btnLimitTimeMobileHotspot)
        activity.tap(R.id.btnLimitTimeMobileHotspot)
        answer("90")
        assertEquals(90, prefs.mobileHotspotLongTime)
        assertEquals("Hotspot off after 90 minutes", activity.text(R.id.txtLimitTimeMobileHotspot))
    }

    @Test
    fun showNotificationStoresItAndRestartsTheService() {
        val activity = open()
        activity.tap(R.id.btnShowNotification)
        assertTrue(prefs.isShowNotification)
        // The service is stopped and then started again; both intents are recorded on the
        // application.
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun noConnectionStoresItAndBroadcastsTheNewState() {
        val broadcasts = broadcastsOf("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION")
        val activity = open()
        activity.tap(R.id.btnNoConnection)
        activity.tap(R.id.btnNoConnection)

        assertFalse(prefs.isDisableWifiWhenNotHaveAnyConnection)
        // Each toggle broadcasts the new state in a boolean extra, read here with false as the
        // fallback: first on, then off.
        assertEquals(listOf(true, false), broadcasts.map { it.getBooleanExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", false) })
    }

    @Test
    fun languageDialogStoresAppliesAndReopensSettings() {
        val activity = open()
        activity.tap(R.id.btnLanguage)
        // The language list offers 14 entries.
        assertEquals(14, dialog().listView.adapter.count)

        // Row 10 is stored in the default shared preferences, both as the tag de-DE and as its
        // position, rather than through AppPreferences.
        chooseItem(10)
        val stored = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("de-DE", stored.getString("LANG", null))
        assertEquals(10, stored.getInt("position", -1))
        assertEquals(Locale("de", "DE"), LocaleHelper.INSTANCE.currentLocale)
        // The settings screen is restarted through the application context, so its intent is
        // recorded on the application's shadow; a new instance then shows the language's name.
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("Deutsch", open().text(R.id.txtLanguage))
    }

    @Test
    fun nightModeDialogStoresAppliesAndReopensTheMainScreen() {
        val activity = open()
        activity.tap(R.id.btnNightMode)
        // There are four night-mode choices; row 2 is stored as 2 and applied process-wide as
        // MODE_NIGHT_YES.
        assertEquals(4, dialog().listView.adapter.count)

        chooseItem(2)
        assertEquals(2, prefs.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Afterwards the main screen is started, and a new settings screen labels the choice Dark.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("Dark", open().text(R.id.btnNightMode))
    }

    @Test
    fun removeAdsBuysNothingWithoutAStoreAndABoughtItemHidesTheProCard() {
        val activity = open()
        val card = activity.findViewById<View>(R.id.proVersionLayout)!!
        // With no store to reach, the tap buys nothing, so the pro card stays visible and the
        // ad-free flag stays false.
        activity.tap(R.id.btnRemoveAds)
        assertEquals(View.VISIBLE, card.visibility)
        assertFalse(prefs.isAdFree)

        // Reflection reaches the activity's private billingManager so the test can hand it a
        // purchase result directly.
        val manager = SettingsActivity::class.java.getDeclaredField("billingManager")
            .apply { isAccessible = true }.get(activity) as BillingManager
        // A purchase of the pro product marked acknowledged, in the JSON form that Purchase
        // parses; the second argument is the signature.
        val bought = Purchase("""{"productId":"${BillingManager.PRO_SKU}","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "s")
        // Delivering the purchase with an OK response hides the card and stores the ad-free flag;
        // a newly opened screen hides the card too.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(bought))

        assertEquals(View.GONE, card.visibility)
        assertTrue(prefs.isAdFree)
        assertEquals(View.GONE, open().findViewById<View>(R.id.proVersionLayout)!!.visibility)
    }

    @Test
    fun smartWifiAdvancedSettingsAndTranslationOpenTheirScreens() {
        val activity = open()
        val started = shadowOf(activity)
        // Each nextStartedActivity read removes the intent it returns, so each check sees the tap
        // just made.
        activity.tap(R.id.btnSmartWiFi)
        assertEquals(SmartAutoWiFiActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.tap(R.id.btnAdvanceSettings)
        assertEquals(Settings.ACTION_WIFI_IP_SETTINGS, started.nextStartedActivity.action)
        activity.tap(R.id.btnTranslation)
        val mail = started.nextStartedActivity
        // The translation row starts a SENDTO intent with a subject set; the subject's content is
        // not checked.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
