/*
 * Creates WiFiAutomaticService under Robolectric and sends it the broadcasts its rules react to,
 * checking Wi-Fi state, alarms, toasts and registered receivers. The global switch is turned on
 * before each test and the created service is destroyed after it, so no receiver outlives a test.
 * Private timers are read by reflection to tell a pending limit or monitor from a cleared one, and
 * work done on timer threads is awaited by polling.
 */
package com.sollazo.autowifi.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.Display
import com.sollazo.autowifi.database.DatabaseHelper
import com.sollazo.autowifi.receiver.AirplaneWifiReceiver
import com.sollazo.autowifi.receiver.ScheduleTurnOffTimeOutReceiver
import com.sollazo.autowifi.schedule.TimeoutTurnOffScheduler
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.WifiHelper
import com.sollazo.wifiautoconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowUsageStatsManager

@RunWith(RobolectricTestRunner::class)
class WiFiAutomaticServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private var service: ServiceController<WiFiAutomaticService>? = null

    @Before
    fun globalSwitchOn() {
        prefs.isGlobalAutoWifiEnable = true
    }

    @After
    fun stopService() {
        service?.destroy()
    }

    /**
     * Only create() runs, with no start command; the receivers these tests rely on are in place
     * after that alone.
     */
    private fun start(): WiFiAutomaticService = Robolectric.buildService(WiFiAutomaticService::class.java).create()
        .also { service = it }.get()

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        // Receivers registered at run time get the broadcast only once the main looper is idled,
        // so assertions follow the idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a connectivity broadcast whose extra is a Wi-Fi network info in the CONNECTED or
     * DISCONNECTED state, subtype 0 and marked available.
     */
    private fun wifiNetwork(connected: Boolean) = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(
        ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))

    private fun registered() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }

    private fun timeoutAlarms() = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == ScheduleTurnOffTimeOutReceiver::class.java.name }

    /**
     * Polls every 50 ms for up to five seconds and returns the condition's last value, so a false
     * result fails the assertion around it; used where the change happens on another thread.
     */
    private fun waitUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return condition()
    }

    /**
     * A null owner reads a static field, as with ScreenStateMonitor's timer.
     */
    private fun <T> field(owner: Any?, type: Class<*>, name: String): T? {
        @Suppress("UNCHECKED_CAST")
        return type.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T?
    }

    private fun setAirplaneMode(on: Boolean) =
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, if (on) 1 else 0)

    @Test
    fun showsItsNotificationRegistersTheRulesAndReleasesThemOnDestroy() {
        prefs.isShowNotification = true
        val running = start()

        assertEquals(1234, shadowOf(running).lastForegroundNotificationId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("com.example.wifiautoconnect"))
        assertTrue(AirplaneWifiReceiver::class.java.name in registered())
        assertTrue(registered().any { it.contains("AutomaticReceiverManager") })

        // Destroying here checks that onDestroy unregisters both receivers, and clearing the field
        // keeps the @After step from destroying again.
        service!!.destroy()
        service = null
        assertFalse(AirplaneWifiReceiver::class.java.name in registered())
        assertFalse(registered().any { it.contains("AutomaticReceiverManager") })
    }

    @Test
    fun withoutNotificationItStaysInTheBackground() {
        val running = start()
        assertNull(shadowOf(running).lastForegroundNotification)
        assertTrue(AirplaneWifiReceiver::class.java.name in registered())
    }

    @Test
    fun unlockTurnsWifiOnAndCancelsThePendingScreenOffAlarm() {
        prefs.isEnableWhenGetUnlock = true
        prefs.isTurnOffWhenScreenOff = true
        // The timeout alarm is set straight through the scheduler before the service starts, so
        // the unlock must cancel an alarm the service did not set.
        TimeoutTurnOffScheduler(app).schedule()
        wifi.isWifiEnabled = false
        start()

        send(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(wifi.isWifiEnabled)
        assertTrue(timeoutAlarms().isEmpty())
    }

    @Test
    fun airplaneModeWinsOverUnlock() {
        prefs.isEnableWhenGetUnlock = true
        prefs.isTurnOffWhenAirplaneMode = true
        // Airplane mode is on in the system setting before the service is created; the unlock is
        // ignored until the setting is cleared.
        setAirplaneMode(true)
        start()

        send(Intent(Intent.ACTION_USER_PRESENT))
        assertFalse(wifi.isWifiEnabled)

        setAirplaneMode(false)
        send(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun rulesDoNothingWhileTheGlobalSwitchIsOff() {
        // Overrides the @Before step; with the switch off neither unlock nor charger turns Wi-Fi
        // on, though both rules are enabled.
        prefs.isGlobalAutoWifiEnable = false
        prefs.isEnableWhenGetUnlock = true
        prefs.isWhenChargingBattery = true
        wifi.isWifiEnabled = false
        start()

        send(Intent(Intent.ACTION_USER_PRESENT))
        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun chargerConnectedTurnsWifiOnAndDisconnectedOff() {
        prefs.isWhenChargingBattery = true
        prefs.isDisableWifiWhenStopChargingBattery = true
        wifi.isWifiEnabled = false
        start()

        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertTrue(wifi.isWifiEnabled)
        send(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun chargerRulesFollowTheirOwnSwitches() {
        prefs.isWhenChargingBattery = false
        prefs.isDisableWifiWhenStopChargingBattery = false
        wifi.isWifiEnabled = false
        start()

        send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertFalse(wifi.isWifiEnabled)
        // Wi-Fi is turned on by hand so the disconnect has something to turn off; it staying on
        // shows that rule is off.
        wifi.isWifiEnabled = true
        send(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun batteryLowTurnsWifiOffWithItsToast() {
        prefs.isWhenBatteryLow = true
        start()

        send(Intent(Intent.ACTION_BATTERY_LOW))
        assertFalse(wifi.isWifiEnabled)
        assertEquals(app.getString(R.string.battery_low), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun airplaneModeOnTurnsWifiOff() {
        prefs.isTurnOffWhenAirplaneMode = true
        start()

        // Both broadcasts carry no extra and only the setting differs between them, so the
        // service's reaction follows the stored airplane setting.
        setAirplaneMode(false)
        send(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED))
        assertTrue(wifi.isWifiEnabled)
        setAirplaneMode(true)
        send(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED))
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun screenOffWithTimeoutZeroTurnsWifiOffAtOnce() {
        prefs.isTurnOffWhenScreenOff = true
        prefs.turnOffWhenScreenOffTimeout = 0
        start()

        send(Intent(Intent.ACTION_SCREEN_OFF))
        assertFalse(wifi.isWifiEnabled)
        assertTrue(timeoutAlarms().isEmpty())
    }

    @Test
    fun screenOffSchedulesTheTimeoutAndScreenOnCancelsIt() {
        prefs.isTurnOffWhenScreenOff = true
        prefs.turnOffWhenScreenOffTimeout = 5
        start()

        val before = System.currentTimeMillis()
        send(Intent(Intent.ACTION_SCREEN_OFF))
        assertTrue(wifi.isWifiEnabled)
        val alarm = timeoutAlarms().single()
        // With a timeout of 5 the alarm must fall at least 5 × 60 000 = 300 000 ms after the
        // moment taken before the screen went off, and Wi-Fi stays on until then.
        assertTrue(alarm.triggerAtTime >= before + 5 * 60_000L)

        send(Intent(Intent.ACTION_SCREEN_ON))
        assertTrue(timeoutAlarms().isEmpty())
    }

    @Test
    fun limitTimeTurnsWifiOffAfterTheLimitAndStopCancelsIt() {
        // A length of 0 ends the limit at once, but on a timer thread, hence the polling wait.
        prefs.enableWifiEveryDayLongTime = 0
        start()
        send(Intent("START_LIMIT_TIME"))
        assertTrue(waitUntil { !wifi.isWifiEnabled })

        wifi.isWifiEnabled = true
        prefs.enableWifiEveryDayLongTime = 1
        send(Intent("START_LIMIT_TIME"))
        // A length of 1 keeps the timer pending during the test; the service's receiverManager is
        // read to find its offTimer, which STOP_LIMIT_TIME must clear to null without touching
        // Wi-Fi.
        val manager = field<AutomaticReceiverManager>(service!!.get(), WiFiAutomaticService::class.java, "receiverManager")
        assertNotNull(field<java.util.Timer>(manager, AutomaticReceiverManager::class.java, "offTimer"))
        send(Intent("STOP_LIMIT_TIME"))
        assertNull(field<java.util.Timer>(manager, AutomaticReceiverManager::class.java, "offTimer"))
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun wifiConnectivityStartsAndStopsTheLimitWhileItIsOn() {
        prefs.isEnableLimitTime = true
        val sent = mutableListOf<String>()
        // Registered on the application before the service starts, this receiver records in order
        // the limit broadcasts the service sends.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent.add(intent.action!!)
            }
        }, IntentFilter().apply { addAction("START_LIMIT_TIME"); addAction("STOP_LIMIT_TIME") })
        start()

        send(wifiNetwork(true))
        send(wifiNetwork(false))
        // One connected and then one disconnected Wi-Fi network must give exactly a start and then
        // a stop, with no repeats.
        assertEquals(listOf("START_LIMIT_TIME", "STOP_LIMIT_TIME"), sent)
    }

    @Test
    fun noConnectionBroadcastStartsAndStopsTheMonitor() {
        start()
        send(Intent("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION")
            .putExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", true))
        // The monitor's timer is a static field of ScreenStateMonitor, read with a null owner; the
        // extra true creates it and false clears it.
        assertNotNull(field<java.util.Timer>(null, ScreenStateMonitor::class.java, "timer"))

        send(Intent("ACTION_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION")
            .putExtra("EXTRA_AUTO_TURN_OFF_WHEN_DONT_HAVE_ANY_CONNECTION", false))
        assertNull(field<java.util.Timer>(null, ScreenStateMonitor::class.java, "timer"))
    }

    @Test
    fun monitorTurnsWifiOffOnlyWithoutTrafficAndWithNoDisplayOn() {
        val displays = app.getSystemService(DisplayManager::class.java)
        val screen = shadowOf(displays.getDisplay(Display.DEFAULT_DISPLAY))
        ShadowTrafficStats.setTotalRxBytes(1000)
        ShadowTrafficStats.setTotalTxBytes(500)
        // The check task is built directly and run by hand, so no timer is involved; its inputs
        // are the traffic counters and the default display's state.
        val check = ScreenStateMonitor.ScreenOffCheckTask(WifiHelper(app), displays)

        screen.setState(Display.STATE_ON)
        check.run()
        assertTrue(wifi.isWifiEnabled)

        // Received bytes move from 1000 to 2000 before the second run, which leaves Wi-Fi on even
        // with the display off; before the third run neither counter moves, and only then is Wi-Fi
        // turned off.
        screen.setState(Display.STATE_OFF)
        ShadowTrafficStats.setTotalRxBytes(2000)
        check.run()
        assertTrue(wifi.isWifiEnabled)

        check.run()
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun launchOfAStoredAppTurnsWifiOnAndUpdateDataReloadsTheList() {
        prefs.isEnableWifiWhenLaunchApp = true
        wifi.isWifiEnabled = false
        val usage = shadowOf(app.getSystemService(android.app.usage.UsageStatsManager::class.java))
        fun foreground(packageName: String) {
            val now = System.currentTimeMillis()
            // Each entry's last-used time lies a minute ahead of now, so the package reads as in
            // use when the service queries usage stats.
            usage.addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                    .setFirstTimeStamp(now - 1_000).setLastTimeStamp(now + 60_000).setLastTimeUsed(now + 60_000).build())
        }
        start()

        foreground("com.example.maps")
        // Waits 1.2 s of real time so the service's background checks can see the unstored package
        // before the test asserts Wi-Fi stayed off.
        Thread.sleep(1_200)
        assertFalse(wifi.isWifiEnabled)

        val database = DatabaseHelper(app)
        database.openDatabase()
        // The package is written straight to the database; UPDATE_DATA makes the running service
        // reload its list, after which launching that package turns Wi-Fi on.
        database.insertApp("com.example.game")
        database.close()
        send(Intent("UPDATE_DATA"))
        foreground("com.example.game")
        assertTrue(waitUntil { wifi.isWifiEnabled })
    }
}
