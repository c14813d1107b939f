/*
 * Main menu screen: it inflates the layout, sends every button to one shared click listener and
 * keeps the Wi-Fi button label and icon tint in step with connectivity broadcasts while the screen
 * is visible. On creation it may start the automatic background service, depending on a stored
 * preference and the quick tile's state, and it starts a billing check whose result is saved as
 * the premium flag. The Settings and Network Info buttons open their screens through showAdThen,
 * which can hold navigation until an ad has loaded.
 */
package com.sollazo.autowifi.taskmainmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.sollazo.autowifi.acitivty.HotspotActivity
import com.sollazo.autowifi.binding.MainBinding
import com.sollazo.autowifi.service.WiFiAutomaticQuickTile
import com.sollazo.autowifi.tasknetwork.NetworkInfoActivity
import com.sollazo.autowifi.tasksettings.SettingsActivity
import com.sollazo.autowifi.tasksupport.SupportActivity
import com.sollazo.autowifi.utils.AdManager
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.BillingManager
import com.sollazo.autowifi.utils.ContextUtilsKt
import com.sollazo.autowifi.utils.DeviceUtils
import com.sollazo.autowifi.utils.LocaleHelper
import com.sollazo.autowifi.utils.ReviewViewModel
import com.sollazo.autowifi.utils.ViewModelFactory
import com.sollazo.autowifi.utils.WifiHelper
import com.sollazo.wifiautoconnect.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), BillingManager.BillingListener, CoroutineScope {
    /**
     * The getter reads mainScope on each access, so the plain launch calls below run in mainScope,
     * and cancel() in onDestroy stops those coroutines.
     */
    override val coroutineContext: CoroutineContext get() = mainScope.coroutineContext

    private val mainScope = MainScope()

    private val wifiToggle by lazy { WifiHelper(this) }

    private val prefs by lazy { AppPreferences(this) }

    private var adManager: AdManager? = null
    private val viewModel: ReviewViewModel by viewModels { ViewModelFactory(0) }
    private lateinit var binding: MainBinding

    /**
     * Updates the Wi-Fi label and icon tint from connectivity change broadcasts. It is registered
     * only between onResume and onPause.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (context == null || intent == null) {
                return
            }
            val networkInfo = intent.getParcelableExtra<NetworkInfo>("networkInfo")
            // Broadcasts about other network types return here, so mobile data changes leave the
            // Wi-Fi display untouched.
            if (networkInfo!!.type != ConnectivityManager.TYPE_WIFI) {
                return
            }

            networkInfo.let {
                if (networkInfo.isConnected) {
                    this@MainActivity.showWifiOnAll()
                } else {
                    this@MainActivity.showWifiOffAll()
                }
            }

        }
    }

    private fun showWifiOffAll() {
        updateWifiText(false)
        // A null color filter removes the tint that showWifiOnAll applies, so the icon shows its
        // plain drawable again.
        binding.imgWifiState.colorFilter = null
    }

    private fun showWifiOnAll() {
        updateWifiText(true)
        binding.imgWifiState.setColorFilter(ResourcesCompat.getColor(resources, R.color.wifi_on_color, null))
    }

    private fun updateWifiText(state: Boolean) {
        binding.btnEnableWifi.setText(if (state) R.string.wifi_on else R.string.wifi_off)
    }

    /*
        Wraps the base context with the current locale and the activity theme
    */
    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity, including the strings in updateWifiText, goes
        // through the wrapped context.
        val context = ContextUtilsKt.createLocalizedContext(newBase, LocaleHelper.INSTANCE.currentLocale, R.style.AppThemeNoActionBar)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // On API 26 and above the hotspot button is hidden, so HotspotActivity can only be reached
        // from it on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.btnMobileHotspot.visibility = View.GONE
        }

        binding.btnSettings.setOnClickListener(clickListener)
        binding.btnMobileHotspot.setOnClickListener(clickListener)
        binding.btnNetWorkInfo.setOnClickListener(clickListener)
        binding.btnSupport.setOnClickListener(clickListener)
        binding.btnEnableWifi.setOnClickListener(clickListener)

        // A long press opens the system Wi-Fi picker. Returning true consumes the event, so the
        // short click toggle does not also fire.
        binding.btnEnableWifi.setOnLongClickListener {
            val intent = Intent("android.net.wifi.PICK_WIFI_NETWORK")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return@setOnLongClickListener true
        }

        launch {
            // On API 24 and above the service starts only when the Wi-Fi quick tile is not active.
            // Quick Settings tiles do not exist below API 24, so older releases always start it
            // when the preference is on.
            if (prefsOf().isGlobalAutoWifiEnable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!WiFiAutomaticQuickTile.isTileActive()) {
                        DeviceUtils.INSTANCE.startAutomaticService(this@MainActivity, prefsOf(), false)
                    }
                } else {
                    DeviceUtils.INSTANCE.startAutomaticService(this@MainActivity, prefsOf(), false)
                }
            }
        }

        // The activity passes itself as the listener, so the ownership result arrives in
        // onProVersionChecked.
        BillingManager(this, this, true).start()
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnEnableWifi -> {
                // The label changes at once instead of waiting for the connectivity broadcast,
                // which later sets the icon tint as well.
                if (!wifiToggleOf().isWifiEnabled) {
                    wifiToggleOf().isWifiEnabled = true
                    updateWifiText(true)
                } else {
                    wifiToggleOf().isWifiEnabled = false
                    updateWifiText(false)
                }
            }

            R.id.btnSupport -> {
                startActivity(Intent(this@MainActivity, SupportActivity::class.java))
            }
            R.id.btnSettings -> {
                showAdThen {
                    startActivity(Intent(this, SettingsActivity::class.java))
                }
            }
            R.id.btnNetWorkInfo -> {
                showAdThen {
                    startActivity(Intent(this, NetworkInfoActivity::class.java))
                }
            }
            R.id.btnMobileHotspot -> {
                startActivity(Intent(this, HotspotActivity::class.java))
            }

            else -> return@OnClickListener
        }
    }

    /**
     * When an AdManager is present, the navigation callback is deferred until its ad-loaded hook
     * fires. Otherwise the callback runs at once.
     */
    private fun showAdThen(callback: () -> Unit) {
        val controller = adManager
        if (controller != null) {
            controller.setOnAdLoaded { callback() }
        } else {
            callback()
        }
    }

    private fun resetState() = Unit

    private fun prefsOf(): AppPreferences {
        return prefs
    }

    private fun wifiToggleOf(): WifiHelper {
        return wifiToggle
    }

    override fun onPause() {
        // This matches the registration in onResume. Each pause undoes exactly one registration,
        // so the receiver is never left registered while the screen is hidden.
        unregisterReceiver(networkReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onDestroy() {
        if (adManager != null) {
        }
        // Cancels mainScope, which stops a launch from onCreate that has not yet finished.
        cancel()
        super.onDestroy()
    }

    override fun onProVersionChecked(owned: Boolean) {
        // The ownership result is stored in preferences, so other screens that read AppPreferences
        // see the premium state.
        prefs.isPremiumVersion = owned
        if (!owned) {
            resetState()
        }
    }

    private suspend fun showInAppRating() = Unit

    override fun onBackPressed() {
        // The back action runs inside lifecycleScope, after showInAppRating returns, so any rating
        // flow can finish before the activity handles back navigation.
        lifecycleScope.launch {
            showInAppRating()
            super.onBackPressed()
        }
    }
}
