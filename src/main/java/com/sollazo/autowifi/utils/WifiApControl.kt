/*
 * Controls the Wi-Fi hotspot through hidden WifiManager methods reached by reflection. The
 * companion looks up four of those methods once, when it is first used, and isSupported reports
 * whether all four were found. configureHotspot builds an open or WPA-PSK configuration and
 * applies it. Each reflective call catches its exceptions, logs them and returns false or null.
 */
package com.sollazo.autowifi.utils

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import java.lang.reflect.Method
import timber.log.Timber

class WifiApControl(context: Context) {

    private val wifiManager: WifiManager = context.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun setWifiEnabled(enable: Boolean) {
        // Turning the hotspot on goes through this first to switch normal Wi-Fi off.
        wifiManager.run {
            isWifiEnabled = enable
        }
    }

    private fun setWifiApConfiguration(wifiConfig: WifiConfiguration): Boolean {
        try {
            // This lookup runs on every call, and getMethod finds public methods only. When the
            // method is missing, the exception is logged and the result is false.
            val method = wifiManager.javaClass.getMethod(
                "setWifiApConfiguration",
                WifiConfiguration::class.java
            )
            return method.invoke(wifiManager, wifiConfig) as Boolean
        } catch (e: Exception) {
            Timber.d(e, "Error setWifiApConfiguration -> ")
        }
        return false
    }

    fun getWifiApConfiguration(): WifiConfiguration? {
        try {
            // If the lookup found no method, `!!` throws inside the try, and the caller gets null.
            val method = wifiApConfigurationMethod!!
            return method.invoke(wifiManager) as WifiConfiguration
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun isWifiApEnabled(): Boolean {
        try {
            return isWifiApEnabledMethod!!.invoke(wifiManager) as Boolean
        } catch (e: java.lang.Exception) {
            Timber.d(e, "Error isWifiApEnabled -> ")
        }
        return false
    }

    fun setWifiApEnabled(config: WifiConfiguration, enabled: Boolean): Boolean {
        // Normal Wi-Fi is switched off only when enabling; disabling leaves Wi-Fi as it was.
        if (enabled) {
            setWifiEnabled(false)
        }
        try {
            return setWifiApEnabledMethod!!.invoke(wifiManager, config, enabled) as Boolean
        } catch (e: Exception) {
            Timber.d(e, "Error setWifiApEnabled ->")
        }
        return false
    }

    fun configureHotspot(ssid: String, preSharedKey: String?, hiddenSSID: Boolean): Boolean {
        val wifiConfig = WifiConfiguration()
        // A null, empty or blank key gives an open network. Otherwise the key is known to be
        // non-null, and WPA-PSK is used with both TKIP and CCMP ciphers.
        if (preSharedKey.isNullOrEmpty() || preSharedKey.isBlank()) {
            wifiConfig.SSID = ssid
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else {
            wifiConfig.SSID = ssid
            wifiConfig.preSharedKey = preSharedKey
            // hiddenSSID is applied only when a key is given.
            wifiConfig.hiddenSSID = hiddenSSID
            wifiConfig.status = WifiConfiguration.Status.ENABLED
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        }
        return setWifiApConfiguration(wifiConfig)
    }

    companion object {

        /**
         * Returns true only when all four methods were found on this device's WifiManager.
         */
        fun isSupported(): Boolean {
            return getWifiApStateMethod != null && setWifiApEnabledMethod != null &&
                    isWifiApEnabledMethod != null && wifiApConfigurationMethod != null
        }

        /**
         * These declarations come before the init block because a companion runs its property
         * initializers and init blocks in text order. Placed after the block, these null
         * initializers would erase the methods it found.
         */
        private var wifiApConfigurationMethod: Method? = null
        private var getWifiApStateMethod: Method? = null
        private var isWifiApEnabledMethod: Method? = null
        private var setWifiApEnabledMethod: Method? = null

        // Hidden hotspot methods of WifiManager, looked up by reflection
        init {
            // declaredMethods includes non-public methods of WifiManager itself, but not inherited
            // ones. If a name is overloaded, the last match in the array wins.
            val methods = WifiManager::class.java.declaredMethods
            for (method in methods) {
                when (method.name) {
                    "setWifiApEnabled" -> setWifiApEnabledMethod = method
                    "getWifiApState" -> getWifiApStateMethod = method
                    "isWifiApEnabled" -> isWifiApEnabledMethod = method
                    "getWifiApConfiguration" -> wifiApConfigurationMethod = method
                }
            }
        }
    }

}
