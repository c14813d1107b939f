/*
 * Finds the package name of the most recently used app from usage statistics. It works only when
 * the app holds the usage-access permission, which is checked through AppOpsManager. When that
 * permission is missing, it opens the system usage-access settings screen and returns null.
 */
package com.sollazo.autowifi.utils

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings

object ForegroundAppDetector {

    fun getForegroundPackage(context: Context): String? {
        if (hasUsageAccess(context)) {
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            val endTime = System.currentTimeMillis()
            // The window covers the last five seconds: 1000 × 5 = 5000 ms before now.
            val beginTime = endTime - 1000 * 5
            val usageStats =
                usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_BEST,
                    beginTime,
                    endTime
                )
            if (usageStats != null) {
                // An empty result makes maxByOrNull return null, so the caller gets null as well.
                return usageStats.maxByOrNull { it.lastTimeUsed }?.packageName
            }
        } else {
            openUsageAccessSettings(context)
        }
        return null
    }

    fun hasUsageAccess(context: Context): Boolean {
        val appOpsManager =
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // On Android Q and later the newer check is used, and the older deprecated one is used
        // below that.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
        } else {
            @Suppress("DEPRECATION")
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
        }
        // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED is treated as no access.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun openUsageAccessSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {

        }
    }

}
