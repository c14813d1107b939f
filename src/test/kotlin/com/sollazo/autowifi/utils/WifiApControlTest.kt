/*
 * Tests WifiApControl's hotspot setup, reading back the saved configuration, and how it behaves
 * under Robolectric, where the hidden hotspot methods do not exist.
 */
package com.sollazo.autowifi.utils

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WifiApControlTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new WifiApControl is built on each access, so the configuration read back comes from the
     * shared system state, not from one object.
     */
    private val control get() = WifiApControl(app)

    @Test
    fun openHotspotWithoutAPassword() {
        // A password of only blanks is treated as none, giving an open network with KeyMgmt.NONE.
        assertTrue(control.configureHotspot("Cafe", "  ", true))

        val config = control.getWifiApConfiguration()!!
        assertEquals("Cafe", config.SSID)
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        assertFalse(config.hiddenSSID)
    }

    @Test
    fun securedHotspotWithItsPassword() {
        assertTrue(control.configureHotspot("Home", "secret-key", true))

        val config = control.getWifiApConfiguration()!!
        // A real password is stored as the pre-shared key, with WPA_PSK key management.
        assertEquals("secret-key", config.preSharedKey)
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
        assertTrue(config.hiddenSSID)
    }

    @Test
    fun hiddenMethodsMissingOnThisAndroidReportFalseWithoutThrowing() {
        // Each hidden-method call returns false instead of throwing.
        assertFalse(WifiApControl.isSupported())
        assertFalse(control.isWifiApEnabled())
        assertFalse(control.setWifiApEnabled(WifiConfiguration(), false))
        // Wi-Fi stays on, so the failed setWifiApEnabled call left the Wi-Fi state untouched.
        assertTrue((app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled)
    }
}
