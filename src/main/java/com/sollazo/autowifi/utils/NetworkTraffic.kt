package com.sollazo.autowifi.utils

import android.net.TrafficStats

/**
 * The device's total traffic counters since boot, in bytes.
 */
object NetworkTraffic {

    val rxBytes: Long
        get() = TrafficStats.getTotalRxBytes()

    val txBytes: Long
        get() = TrafficStats.getTotalTxBytes()
}
