/*
 * Shows a screen where the user turns an app-launch mode on or off and picks apps from a list of
 * every launcher app on the device. onCreate inflates the binding, wires up the search box and the
 * toggle button, and then calls loadAllApps. loadAllApps queries launcher activities off the main
 * thread, builds one AppEntry per package, writes each icon to the cache and hands the list to
 * ListAppsAdapter. The toggle state is kept in AppPreferences and announced by broadcast, and
 * turning it on first requires usage access from the system settings screen. Search text is
 * debounced and passed to the adapter's filter, which exists only after loading finishes.
 */
package com.sollazo.autowifi.tasksmartwifi

import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sollazo.autowifi.acitivty.BaseActivity
import com.sollazo.autowifi.binding.SmartWifiBinding
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.ContextUtilsKt
import com.sollazo.autowifi.utils.ForegroundAppDetector
import com.sollazo.autowifi.utils.IconCache
import com.sollazo.autowifi.utils.SearchFlowHelper
import com.sollazo.wifiautoconnect.R
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

class SmartAutoWiFiActivity : BaseActivity() {

    private val iconCacheHelper by lazy { IconCache(applicationContext) }
    private val prefs by lazy { AppPreferences(this) }
    /**
     * Pixel size of the platform app icon dimension, read once on first use, which happens on the
     * IO thread inside cacheIcon.
     */
    private val defaultIconSize by lazy {
        resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
    }

    private lateinit var binding: SmartWifiBinding
    private var adapter: ListAppsAdapter? = null

    /**
     * On return from the settings screen, this turns the mode on only if usage access is now
     * granted, so backing out leaves the switch off.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ForegroundAppDetector.hasUsageAccess(this)) {
            binding.switchSmartWiFi.isChecked = true
            prefs.setEnableWifiWhenLaunchApp(true)
            sendServiceBroadcast(true)
        }
    }

    /**
     * Opens settings with plain startActivity, so nothing runs when the user comes back from this
     * dialog.
     */
    private fun showPermissionDialog() {
        if (!ForegroundAppDetector.hasUsageAccess(this)) {
            ContextUtilsKt.buildAlertDialog(this)
                .setTitle(R.string.set_permission)
                .setMessage(R.string.set_permission_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Sends a broadcast with no extras, so the action name alone carries the new on or off state.
     */
    private fun sendServiceBroadcast(isChecked: Boolean) {
        sendBroadcast(Intent(if (isChecked) "START_LAUNCH_APP" else "STOP_LAUNCH_APP"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmartWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupActionBar()
        setupSearchView()
        showPermissionDialog()
        // Restores the saved state before the click listener is attached.
        binding.switchSmartWiFi.isChecked = prefs.isEnableWifiWhenLaunchApp()
        binding.enableSmartWiFiButton.setOnClickListener {
            // The button computes the toggled value rather than reading a change from the switch.
            // Example: the switch is off and there is no usage access, so nowChecked is true, the
            // settings screen opens, and the switch stays off until permissionLauncher confirms
            // access.
            val nowChecked = !binding.switchSmartWiFi.isChecked
            if (nowChecked && !ForegroundAppDetector.hasUsageAccess(this)) {
                permissionLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            } else {
                binding.switchSmartWiFi.isChecked = nowChecked
                prefs.setEnableWifiWhenLaunchApp(nowChecked)
                sendServiceBroadcast(nowChecked)
            }
        }
        loadAllApps()
    }

    private fun setupSearchView() {
        val searchView = binding.searchView

        val searchManager = ContextCompat.getSystemService(this, SearchManager::class.java)
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(componentName))

        // Expands the field right away, then drops focus so the keyboard does not open on entry.
        searchView.onActionViewExpanded()
        searchView.clearFocus()

        // The 150 ms debounce merges rapid keystrokes into one filter pass. While adapter is still
        // null, incoming queries are skipped.
        lifecycleScope.launch {
            SearchFlowHelper.observeQuery(searchView)
                .debounce(150)
                .collect { query -> adapter?.filter?.filter(query) }
        }
    }

    private fun loadAllApps() {
        lifecycleScope.launch {
            binding.progressBar.show()

            val packageManager = packageManager

            // The package query, label loading and icon writes all run on the IO dispatcher, and
            // the adapter is built back on the main thread.
            val appList = withContext(Dispatchers.IO) {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }

                val resolveInfos = packageManager.queryIntentActivities(intent, 0)
                // Sorts the list in place by display label, so the distinctBy below keeps the
                // alphabetically first activity of each package.
                resolveInfos.sortWith(ResolveInfo.DisplayNameComparator(packageManager))

                // Deduplicate by package name: apps with several launcher activities
                // return several ResolveInfo entries for the same package.
                resolveInfos
                    .distinctBy { it.activityInfo.packageName }
                    .map { resolveInfo ->
                        val appInfo = resolveInfo.activityInfo.applicationInfo
                        AppEntry().apply {
                            packageName = appInfo.packageName
                            appName = appInfo.loadLabel(packageManager).toString()
                            cacheIcon(this, resolveInfo, packageManager)
                        }
                    }
            }
            // An empty result leaves adapter null and the list empty, but the progress bar still
            // hides.
            if (appList.isNotEmpty()) {
                adapter = ListAppsAdapter(
                    this@SmartAutoWiFiActivity,
                    R.layout.app_item_layout,
                    appList,
                    iconCacheHelper
                )
                binding.listView.adapter = adapter
                // A row click passes that entry's package name to toggleApp.
                binding.listView.setOnItemClickListener { _, _, position, _ ->
                    adapter!!.toggleApp(appList[position].packageName)
                }
            }
            binding.progressBar.hide()
        }
    }

    /**
     * Icons are stored under a name built from the package and label, so an existing file skips
     * drawable loading. New icons are scaled to defaultIconSize before saving, and any exception
     * is swallowed so it never reaches loadAllApps.
     */
    private fun cacheIcon(
        appEntry: AppEntry,
        resolveInfo: ResolveInfo,
        packageManager: PackageManager
    ) {
        try {
            val fileName = iconCacheHelper.buildComponentName(
                appEntry.packageName,
                appEntry.appName
            )

            if (!iconCacheHelper.hasIcon(fileName)) {
                val source = iconCacheHelper.drawableToBitmap(
                    resolveInfo.activityInfo.loadIcon(packageManager)
                )
                val bitmap = Bitmap.createScaledBitmap(source, defaultIconSize, defaultIconSize, true)
                iconCacheHelper.saveIcon(bitmap, fileName, false)
            }
        } catch (_: Exception) {
        }
    }
}
