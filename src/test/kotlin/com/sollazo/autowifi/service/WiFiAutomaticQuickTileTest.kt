/*
 * Clicks the quick settings tile and checks that it flips the global switch and the tile state,
 * and where the rules then run: with the notification preference on, the tile starts and stops
 * WiFiAutomaticService; with it off, the tile registers the receivers itself and starts no
 * service.
 */
package com.sollazo.autowifi.service

import android.service.quicksettings.Tile
import com.sollazo.autowifi.receiver.AirplaneWifiReceiver
import com.sollazo.autowifi.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WiFiAutomaticQuickTileTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)

    private fun registered() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }

    @Test
    fun withNotificationTheClickFlipsTheSwitchAndStartsOrStopsTheService() {
        prefs.isShowNotification = true
        val tile = Robolectric.setupService(WiFiAutomaticQuickTile::class.java)
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        tile.onClick()
        assertTrue(prefs.isGlobalAutoWifiEnable)
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // isTileActive() is read on the class and stays false on this path, where the work is
        // handed to the service.
        assertFalse(WiFiAutomaticQuickTile.isTileActive())

        tile.onClick()
        assertFalse(prefs.isGlobalAutoWifiEnable)
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun withoutNotificationTheTileHoldsItsOwnReceivers() {
        val tile = Robolectric.setupService(WiFiAutomaticQuickTile::class.java)

        tile.onClick()
        assertTrue(prefs.isGlobalAutoWifiEnable)
        assertTrue(WiFiAutomaticQuickTile.isTileActive())
        assertTrue(AirplaneWifiReceiver::class.java.name in registered())
        // AirplaneWifiReceiver among the application's registered receivers marks the tile's own
        // registration, and the second click must remove it again.
        assertNull(shadowOf(app).nextStartedService)

        tile.onClick()
        assertFalse(WiFiAutomaticQuickTile.isTileActive())
        assertFalse(AirplaneWifiReceiver::class.java.name in registered())
    }
}
