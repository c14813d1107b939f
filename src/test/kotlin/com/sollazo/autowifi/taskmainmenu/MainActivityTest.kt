/*
 * Robolectric tests that drive MainActivity through its views and check the effects outside it:
 * the Wi-Fi state held by the shadow WifiManager, the activity and service intents Robolectric
 * records, and the flags stored in AppPreferences. Every test opens the screen through the
 * OpenScreens rule. Where the screen reads state as it starts, the test stores that state first.
 * The test then clicks a view or sends a connectivity broadcast and idles the main looper before
 * asserting. Recorded intents are read with nextStartedActivity or nextStartedService, and each
 * read removes the intent it returns, so the assertions follow the order of the clicks.
 */
package com.sollazo.autowifi.taskmainmenu

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.sollazo.autowifi.OpenScreens
import com.sollazo.autowifi.acitivty.HotspotActivity
import com.sollazo.autowifi.service.WiFiAutomaticQuickTile
import com.sollazo.autowifi.service.WiFiAutomaticService
import com.sollazo.autowifi.tasknetwork.NetworkInfoActivity
import com.sollazo.autowifi.tasksettings.SettingsActivity
import com.sollazo.autowifi.tasksupport.SupportActivity
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Getters, not stored values, so each access asks the running test's application and its
     * system service again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @get:Rule
    val screens = OpenScreens()

    private fun open() = screens.open(MainActivity::class.java)

    /**
     * The !! makes a test fail at once if the layout has no such view, instead of failing later on
     * a null button.
     */
    private fun MainActivity.wifiButton() = findViewById<Button>(R.id.btnEnableWifi)!!
    private fun MainActivity.wifiIcon() = findViewById<ImageView>(R.id.imgWifiState)!!

    /**
     * Builds a NetworkInfo for the given connection type and state and delivers it in a
     * CONNECTIVITY_ACTION broadcast, the way network changes are announced to the screen.
     */
    private fun connectivity(type: Int, connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // The arguments are the detailed state, the type, subtype 0, available true, and then the
        // coarse state.
        val info = ShadowNetworkInfo.newInstance(detailed, type, 0, true, state)
        // The literal key is the value of ConnectivityManager.EXTRA_NETWORK_INFO.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info))
        // Broadcast receivers run on the main looper, so it must be idled before the receiver's
        // changes are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensWithTheWifiButtonAndItsText() {
        val activity = open()
        assertEquals(activity.getString(R.string.wifi_off), activity.wifiButton().text.toString())
    }

    @Test
    fun wifiButtonClickTurnsWifiOffAndOnAndSetsItsText() {
        // Set before opening so the screen starts from the enabled state; the first click must
        // turn it off and the second must turn it back on.
        wifiManager.isWifiEnabled = true
        val activity = open()

        activity.wifiButton().performClick()
        assertFalse(wifiManager.isWifiEnabled)
        assertEquals(activity.getString(R.string.wifi_off), activity.wifiButton().text.toString())

        activity.wifiButton().performClick()
        assertTrue(wifiManager.isWifiEnabled)
        assertEquals(activity.getString(R.string.wifi_on), activity.wifiButton().text.toString())
    }

    @Test
    fun wifiButtonLongClickOpensTheWifiPicker() {
        val activity = open()
        // performLongClick returns true only when a long-click listener consumed the event, so
        // this also checks that such a listener is set.
        assertTrue(activity.wifiButton().performLongClick())
        // The literal is the value of WifiManager.ACTION_PICK_WIFI_NETWORK.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun connectivityBroadcastSetsTextAndTint() {
        val activity = open()
        val onColor = ContextCompat.getColor(activity, R.color.wifi_on_color)

        connectivity(ConnectivityManager.TYPE_WIFI, true)
        assertEquals(activity.getString(R.string.wifi_on), activity.wifiButton().text.toString())
        // PorterDuffColorFilter compares by colour and mode, so the icon passes only with
        // wifi_on_color applied in SRC_ATOP mode.
        assertEquals(PorterDuffColorFilter(onColor, PorterDuff.Mode.SRC_ATOP), activity.wifiIcon().colorFilter)

        // A mobile-network change must leave the Wi-Fi text as it was; only a Wi-Fi disconnect
        // moves it back to off, as the next step shows.
        connectivity(ConnectivityManager.TYPE_MOBILE, false)
        assertEquals(activity.getString(R.string.wifi_on), activity.wifiButton().text.toString())

        connectivity(ConnectivityManager.TYPE_WIFI, false)
        assertEquals(activity.getString(R.string.wifi_off), activity.wifiButton().text.toString())
        // Going off clears the tint entirely rather than setting a different colour.
        assertNull(activity.wifiIcon().colorFilter)
    }

    @Test
    fun menuButtonsOpenTheirScreens() {
        val activity = open()
        // Each nextStartedActivity read removes the intent it returns, so after every click the
        // next read sees the intent from that click.
        val started = shadowOf(activity)

        activity.findViewById<View>(R.id.btnSettings)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btnNetWorkInfo)!!.performClick()
        assertEquals(NetworkInfoActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btnSupport)!!.performClick()
        assertEquals(SupportActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "land")
    fun supportButtonScrollsIntoTheWindowInLandscape() {
        val activity = open()
        val support = activity.findViewById<View>(R.id.btnSupport)!!
        // Asks the scrolling parent to bring the button's own bounds into view at once, without
        // animation.
        support.requestRectangleOnScreen(Rect(0, 0, support.width, support.height), true)
        // Element 1 of the window location is the button's top edge in pixels.
        val top = IntArray(2).also { support.getLocationInWindow(it) }[1]
        // A zero height would let the bounds check pass without the button being visible, so the
        // height is checked first.
        assertTrue(support.height > 0)
        assertTrue(top >= 0 && top + support.height <= activity.window.decorView.height)
    }

    @Test
    fun hotspotButtonIsHiddenFromOreoOnAndOpensTheHotspotScreen() {
        val activity = open()
        val hotspot = activity.findViewById<View>(R.id.btnMobileHotspot)!!
        assertEquals(View.GONE, hotspot.visibility)

        hotspot.performClick()
        assertEquals(HotspotActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun globalSwitchOnStartsTheAutomaticService() {
        AppPreferences(app).isGlobalAutoWifiEnable = true
        open()
        // The service is started through the application context, so its intent is recorded on the
        // application's shadow.
        assertEquals(WiFiAutomaticService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun globalSwitchOffStartsNothing() {
        open()
        // With nothing stored the switch reads off, and no service intent is recorded at all.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun tileHoldingTheReceiversKeepsTheServiceStopped() {
        AppPreferences(app).isGlobalAutoWifiEnable = false
        // setupService creates the tile service, and a click turns the tile on, which the static
        // isTileActive then reports.
        val tile = Robolectric.setupService(WiFiAutomaticQuickTile::class.java)
        tile.onClick()
        assertTrue(WiFiAutomaticQuickTile.isTileActive())
        // The second click in finally turns the tile off again so its static state cannot leak
        // into later tests, even when an assertion fails.
        try {
            open()
            assertNull(shadowOf(app).nextStartedService)
        } finally {
            tile.onClick()
        }
    }

    @Test
    fun noStoreAnswersNotOwnedAndPremiumIsStoredFalse() {
        // The flag is stored true first so the test can see it overwritten; with no store
        // reachable in the test, the check answers not owned and the flag ends up false.
        AppPreferences(app).isPremiumVersion = true
        open()
        assertFalse(AppPreferences(app).isPremiumVersion)
    }

    @Test
    fun ownedAnswerIsStoredAsPremium() {
        val activity = open()
        // Calls the check's callback directly with an owned answer, after which the flag must be
        // stored true.
        activity.onProVersionChecked(true)
        assertTrue(AppPreferences(app).isPremiumVersion)
    }
}
