/*
 * Drives MobileHotspotTimerService through a service controller that each test instance builds
 * anew and destroys afterwards, and reads the remaining minutes from the text of its last
 * foreground notification. Instead of waiting on the service's Timer, the tests build its minute
 * task by reflection and run it on the test thread, so each call counts one minute.
 */
package com.sollazo.autowifi.service

import android.app.Notification
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.sollazo.autowifi.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Timer
import java.util.TimerTask

@RunWith(RobolectricTestRunner::class)
class MobileHotspotTimerServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildService(MobileHotspotTimerService::class.java)

    @After
    fun stop() {
        controller.destroy()
    }

    private fun remaining() = shadowOf(controller.get()).lastForegroundNotification
        .extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** The task the service's timer runs once a minute, run here without waiting the minute. */
    private fun minutePassed() {
        // The task is looked up as the service's first anonymous class and built with the service
        // as its outer instance; if another class ends up under that name the cast or the
        // constructor lookup fails.
        val tick = Class.forName(MobileHotspotTimerService::class.java.name + "\$1")
            .getDeclaredConstructor(MobileHotspotTimerService::class.java)
            .apply { isAccessible = true }.newInstance(controller.get()) as TimerTask
        tick.run()
    }

    private fun startTwoMinuteCountdown() {
        AppPreferences(app).mobileHotspotLongTime = 2
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setWifiApConfiguration(WifiConfiguration().apply { SSID = "hotspot" })
        // Flags 0 and start id 1; the second test sends start id 2 to the same instance.
        controller.create().startCommand(0, 1)
    }

    @Test
    fun countsDownTheMinutesAndTurnsTheHotspotOffAtTheTotal() {
        startTwoMinuteCountdown()

        assertEquals(1235, shadowOf(controller.get()).lastForegroundNotificationId)
        assertEquals("Remaining time: 2 minutes", remaining())

        minutePassed()
        assertEquals("Remaining time: 1 minutes", remaining())
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)

        // With a total of 2, the second tick reaches the total and the service stops itself.
        minutePassed()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun aSecondStartRestartsTheCountdownAndStopsTheFirstTimer() {
        startTwoMinuteCountdown()
        minutePassed()
        val timerField = MobileHotspotTimerService::class.java.getDeclaredField("timer").apply { isAccessible = true }
        val first = timerField.get(controller.get()) as Timer

        controller.startCommand(0, 2)

        assertEquals("Remaining time: 2 minutes", remaining())
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows the
        // restart cancelled the first timer; two more ticks are then needed to stop, so the count
        // restarted from zero instead of keeping the earlier minute.
        assertThrows(IllegalStateException::class.java) { first.schedule(object : TimerTask() { override fun run() {} }, 1) }
        minutePassed()
        minutePassed()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
