/*
 * Shows details of the current Wi-Fi connection and live traffic counters on one screen. onCreate
 * inflates the view binding, then registers two broadcast receivers and starts a one-second timer.
 * The connectivity receiver refills every connection field when Wi-Fi is connected. The RSSI
 * receiver rewrites only the signal line. The timer copies the byte counters onto the UI thread.
 * onDestroy undoes each registration and cancels the timer, so the two methods must stay paired.
 */
package com.sollazo.autowifi.tasknetwork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.sollazo.autowifi.acitivty.BaseActivity
import com.sollazo.autowifi.binding.NetWorkStateBinding
import com.sollazo.autowifi.utils.NetworkTraffic
import com.sollazo.autowifi.utils.WifiHelper
import com.sollazo.wifiautoconnect.R
import java.util.Timer
import java.util.TimerTask

class NetworkInfoActivity : BaseActivity() {

    private lateinit var binding: NetWorkStateBinding
    /**
     * Created in onCreate and cancelled in onDestroy. Its task runs on the timer's own thread, so
     * view updates are posted with runOnUiThread.
     */
    private var updateTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NetWorkStateBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        setupActionBar()

        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerReceiver(rssiReceiver, IntentFilter(WifiManager.RSSI_CHANGED_ACTION))

        updateTimer = Timer()
        // The first refresh comes 500 ms after creation, then one every 1000 ms.
        updateTimer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    binding.btnNetWorkTraffic.txtByteReceived.text = NetworkTraffic.rxBytes.toString()
                    binding.btnNetWorkTraffic.txtByteTransmitted.text = NetworkTraffic.txBytes.toString()
                }
            }
        }, 500, 1000)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both receivers are built with the activity but registered only after binding is set in
     * onCreate, so their use of binding is already initialized when a broadcast arrives.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val info = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)

                // Broadcasts for any non-Wi-Fi network type are ignored, and the screen keeps its
                // last values.
                if (info!!.type == ConnectivityManager.TYPE_WIFI) {
                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

                    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo

                    // Connection state is read fresh from the system services rather than from the
                    // broadcast extra. When Wi-Fi is not connected, nothing is cleared.
                    if (networkInfo!!.isConnected) {
                        // The address is little-endian: the lowest byte is the first octet
                        val ipAddress = wifiInfo.ipAddress.toLong() and 0xFFFFFFFFL

                        binding.txtMacAddress.text = wifiInfo.macAddress

                        val ip1 = ipAddress / 16777216
                        val valExIp1 = ipAddress % 16777216
                        val ip2 = valExIp1 / 65536
                        val valExIp2 = valExIp1 % 65536
                        val ip3 = valExIp2 / 256
                        val valExIp3 = valExIp2 % 256
                        val ip4 = valExIp3

                        binding.txtLocalIP.text = "$ip4.$ip3.$ip2.$ip1"

                        binding.txtBSSID.text = wifiInfo.bssid

                        // The SSID is reported wrapped in quotes, unless it is unknown or in hex
                        wifiInfo.ssid?.let {
                            // An empty SSID leaves the previously shown name in place.
                            if (it.isNotEmpty()) {
                                // Drops the quotes; a name without them is shown as it is.
                                val quoted = it.length > 1 && it.startsWith("\"") && it.endsWith("\"")
                                binding.txtSSID.text = if (quoted) it.substring(1, it.length - 1) else it
                            }
                        }

                        binding.txtFrequency.text = "${wifiInfo.frequency} MHz"
                        binding.txtLinkSpeed.text = "${wifiInfo.linkSpeed} Mbps"
                        binding.txtRSSI.text = "${wifiInfo.rssi}" + resources.getString(R.string.dBm)
                        binding.txtChanel.text = WifiHelper.frequencyToChannel(wifiInfo.frequency).toString()
                    }
                }
            }
        }
    }

    private val rssiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the extra is missing, 0 is used and shown as "0" followed by the dBm suffix.
            val newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0)

            binding.txtRSSI.text = newRssi.toString() + resources.getString(R.string.dBm)
        }
    }

    /**
     * Unregisters exactly the two receivers registered in onCreate, so they are released only
     * once.
     */
    override fun onDestroy() {
        unregisterReceiver(connectivityReceiver)
        unregisterReceiver(rssiReceiver)
        updateTimer!!.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            // Opens the system Wi-Fi picker in a new task. Returning true marks the item as
            // handled, and every other item falls through to super.
            val wifiSettingsIntent = Intent(WifiManager.ACTION_PICK_WIFI_NETWORK)
            wifiSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(wifiSettingsIntent)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
