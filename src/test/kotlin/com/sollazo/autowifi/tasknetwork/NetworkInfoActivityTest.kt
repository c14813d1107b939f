/*
 * Robolectric tests for NetworkInfoActivity, which shows details of the current Wi-Fi connection
 * and traffic counters that refresh on a timer. The tests build the activity with
 * Robolectric.buildActivity and feed it state through the shadow WifiManager, ConnectivityManager
 * and TrafficStats. They announce changes by broadcast and idle the main looper before reading the
 * text views. Every test that builds the screen pauses, stops and destroys it at the end, so its
 * receivers and timer do not outlive the test.
 */
package com.sollazo.autowifi.tasknetwork

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import com.sollazo.autowifi.utils.WifiHelper
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class NetworkInfoActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper, which includes broadcast deliveries and posted
     * refreshes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a Wi-Fi NetworkInfo in the connected or disconnected state; both the detailed and the
     * coarse state follow the flag.
     */
    private fun wifiInfo(connected: Boolean) = ShadowNetworkInfo.newInstance(
        if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true,
        if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)

    /** Connects a Wi-Fi network of the test's own making and announces it. */
    private fun connect() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setMacAddress("02:00:00:aa:bb:cc")
            setInetAddress(InetAddress.getByName("192.168.1.1"))
            setBSSID("24:a4:3c:01:02:03")
            setSSID("Home")
            setFrequency(2437)
            setLinkSpeed(72)
            setRssi(-55)
        }
        // The connection info and the active network info are set before the broadcast, so
        // whatever the screen reads on receiving it already describes this network.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo(true))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifiInfo(true)))
        // Receivers run on the main looper, so idling delivers the broadcast before connect
        // returns.
        idle()
    }

    private fun NetworkInfoActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Lets the screen's one-second timer post its next refresh. */
    private fun nextRefresh() {
        // Sleeps in real time, a little over one second, so the timer has ticked at least once;
        // idle then runs what the timer posted to the main looper. Each call therefore adds over a
        // second to the test.
        Thread.sleep(1_100)
        idle()
    }

    @Test
    fun showsTheConnectedWifiNetwork() {
        val screen = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup()
        val activity = screen.get()
        connect()

        assertEquals("02:00:00:aa:bb:cc", activity.text(R.id.txtMacAddress))
        assertEquals("192.168.1.1", activity.text(R.id.txtLocalIP))
        assertEquals("24:a4:3c:01:02:03", activity.text(R.id.txtBSSID))
        assertEquals("Home", activity.text(R.id.txtSSID))
        assertEquals("2437 MHz", activity.text(R.id.txtFrequency))
        assertEquals("72 Mbps", activity.text(R.id.txtLinkSpeed))
        assertEquals("-55 dBm", activity.text(R.id.txtRSSI))
        // 2437 MHz is channel 6 in the 2.4 GHz band, the same mapping that channelFollowsTheBand
        // checks directly.
        assertEquals("6", activity.text(R.id.txtChanel))

        // An RSSI change alone updates the signal text to -70 dBm, with no further connectivity
        // broadcast.
        app.sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -70))
        idle()
        assertEquals("-70 dBm", activity.text(R.id.txtRSSI))
        screen.pause().stop().destroy()
    }

    @Test
    fun disconnectKeepsTheLastValues() {
        val screen = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup()
        connect()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo(false))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifiInfo(false)))
        idle()

        // After the disconnect broadcast the SSID still reads Home: the screen keeps the last
        // values rather than clearing them.
        assertEquals("Home", screen.get().text(R.id.txtSSID))
        screen.pause().stop().destroy()
    }

    @Test
    fun channelFollowsTheBand() {
        assertEquals(6, WifiHelper.frequencyToChannel(2437))
        assertEquals(36, WifiHelper.frequencyToChannel(5180))
        // 3000 MHz lies in neither Wi-Fi band and maps to -1.
        assertEquals(-1, WifiHelper.frequencyToChannel(3000))
    }

    @Test
    fun trafficCountersRefreshEverySecondUntilTheScreenCloses() {
        // The totals are set before setup so the first refresh already shows them.
        ShadowTrafficStats.setTotalRxBytes(1000)
        ShadowTrafficStats.setTotalTxBytes(200)
        val screen = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup()
        val activity = screen.get()

        nextRefresh()
        // The counters are shown as plain byte counts with no unit.
        assertEquals("1000", activity.text(R.id.txtByteReceived))
        assertEquals("200", activity.text(R.id.txtByteTransmitted))
        ShadowTrafficStats.setTotalRxBytes(4000)
        nextRefresh()
        assertEquals("4000", activity.text(R.id.txtByteReceived))

        screen.pause().stop().destroy()
        // No receiver registered with the activity's context may remain after destroy.
        assertFalse(shadowOf(app).registeredReceivers.any { it.context == activity })
        ShadowTrafficStats.setTotalRxBytes(9000)
        nextRefresh()
        // After destroy, a raised total of 9000 must not reach the text, which still shows 4000;
        // the refreshes end with the screen.
        assertEquals("4000", activity.text(R.id.txtByteReceived))
    }

    @Test
    fun menuItemOpensTheWifiPicker() {
        val screen = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup()
        val activity = screen.get()
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings))
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(activity).nextStartedActivity.action)
        screen.pause().stop().destroy()
    }
}
