/*
 * Schedules the app's alarms through its scheduler classes, fires them as the system would and
 * checks Wi-Fi state and the services each receiver starts or stops; the boot tests send
 * BOOT_COMPLETED and read back which alarms were set. Every test starts from fresh preferences, so
 * the global switch is off unless a test turns it on.
 */
package com.sollazo.autowifi.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import com.sollazo.autowifi.schedule.HotspotOffScheduler
import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler
import com.sollazo.autowifi.schedule.TurnOffScheduler
import com.sollazo.autowifi.schedule.TurnOnHotspotScheduler
import com.sollazo.autowifi.schedule.TurnOnScheduler
import com.sollazo.autowifi.service.MobileHotspotTimerService
import com.sollazo.autowifi.service.WiFiAutomaticService
import com.sollazo.autowifi.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlarmAndBootReceiversTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Alarms are told apart by the receiver class named in the saved intent of their pending
     * intent.
     */
    private fun alarmsFor(receiver: Class<*>) = alarms.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** Fires the one alarm scheduled for the receiver, as the system would. */
    private fun fire(receiver: Class<*>) {
        // single() fails unless exactly one alarm targets the receiver, so every fire also checks
        // that scheduling did not duplicate it; idling the main looper delivers the broadcast
        // before the test asserts.
        alarms.fireAlarm(alarmsFor(receiver).single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dailyOnAndOffAlarmsSwitchWifiWhileTheGlobalSwitchIsOn() {
        prefs.isGlobalAutoWifiEnable = true
        TurnOnScheduler(app).schedule()
        TurnOffScheduler(app).schedule()

        wifi.isWifiEnabled = false
        fire(ScheduleTurnOnReceiver::class.java)
        assertTrue(wifi.isWifiEnabled)
        fire(ScheduleTurnOffReceiver::class.java)
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun alarmsChangeNothingWhileTheGlobalSwitchIsOff() {
        TurnOnScheduler(app).schedule()
        TimeoutTurnOffScheduler(app).schedule()

        // Wi-Fi starts out enabled here, so it staying on shows the off alarm did nothing with the
        // switch off.
        fire(ScheduleTurnOffTimeOutReceiver::class.java)
        assertTrue(wifi.isWifiEnabled)
        wifi.isWifiEnabled = false
        fire(ScheduleTurnOnReceiver::class.java)
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun screenOffTimeoutAlarmTurnsWifiOff() {
        prefs.isGlobalAutoWifiEnable = true
        TimeoutTurnOffScheduler(app).schedule()

        fire(ScheduleTurnOffTimeOutReceiver::class.java)
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun hotspotOnAlarmEnablesItAndStartsTheTimerTwoSecondsLater() {
        wifi.setWifiApConfiguration(WifiConfiguration().apply { SSID = "hotspot" })
        prefs.isEnableLimitTimeMobileHotspot = true
        TurnOnHotspotScheduler(app).schedule()

        fire(ScheduleTurnOnHotspotReceiver::class.java)
        assertFalse(wifi.isWifiEnabled)
        // peek does not consume the record; nothing is started until the main looper has been
        // advanced by two seconds, after which the timer service is the next started service.
        assertNull(shadowOf(app).peekNextStartedService())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MobileHotspotTimerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun hotspotOffAlarmDisablesItAndStopsTheTimer() {
        wifi.setWifiApConfiguration(WifiConfiguration().apply { SSID = "hotspot" })
        HotspotOffScheduler(app).schedule()

        fire(ScheduleTurnOffHotspotReceiver::class.java)
        // The global switch is still off in this test, yet firing this alarm stops the timer
        // service.
        assertEquals(MobileHotspotTimerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun bootSetsTheEnabledAlarmsAgainAndStartsTheService() {
        prefs.isGlobalAutoWifiEnable = true
        prefs.isEnableWifiEveryDay = true
        prefs.isDisableWifiEveryDay = true

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        // The daily on alarm repeats every INTERVAL_DAY, and each enabled daily rule gets exactly
        // one alarm back after boot.
        assertEquals(AlarmManager.INTERVAL_DAY, alarmsFor(ScheduleTurnOnReceiver::class.java).single().interval)
        assertEquals(1, alarmsFor(ScheduleTurnOffReceiver::class.java).size)
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun bootWithEverythingOffSetsNothing() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(shadowOf(app).nextStartedService)
    }
}
