/*
 * Robolectric tests for the smart Wi-Fi screen. The screen loads launcher apps off the main
 * thread, filters them through a debounced search box, stores tapped apps in the database, and
 * flips a setting that depends on usage access. The helpers seed the shadow package manager and
 * the app-ops mode before the screen opens. They then poll the main looper until the progress bar
 * leaves VISIBLE, so assertions see the loaded list. Each test drives the UI, idles the main
 * looper so posted work and broadcasts run, and then checks the adapter, the database, the
 * preferences and the broadcasts collected by a receiver registered before opening.
 */
package com.sollazo.autowifi.tasksmartwifi

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import com.sollazo.autowifi.OpenScreens
import com.sollazo.autowifi.database.DatabaseHelper
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.IconCache
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmartAutoWiFiActivityTest {

    /**
     * The rule annotation targets the getter because JUnit only picks up rules exposed as public
     * fields or methods.
     */
    @get:Rule
    val screens = OpenScreens()

    /**
     * This is a getter, so it reads the application anew on each use, and Robolectric gives every
     * test its own Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Installs a launcher app with the given number of launcher activities. */
    private fun install(packageName: String, label: String, launchers: Int = 1) {
        val packageManager = shadowOf(app.packageManager)
        // One ApplicationInfo is shared by the package and all its launcher activities, so every
        // entry for the package resolves to the same label.
        val applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
        packageManager.installPackage(PackageInfo().apply {
            this.packageName = packageName
            this.applicationInfo = applicationInfo
        })
        // Each launcher adds its own component with a MAIN/LAUNCHER filter. With launchers = 2 the
        // package shows up twice in a launcher query, which lets a test check that the screen
        // lists it only once.
        repeat(launchers) {
            val component = ComponentName(packageName, "$packageName.Launcher$it")
            packageManager.addActivityIfNotPresent(component).applicationInfo = applicationInfo
            packageManager.addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun usageAccess(allowed: Boolean) {
        // The screen reads the GET_USAGE_STATS op for this app's uid and package. MODE_IGNORED
        // makes it treat access as denied.
        val mode = if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
    }

    /** Opens the screen and waits until the apps are loaded off the main thread. */
    private fun openLoaded(): SmartAutoWiFiActivity {
        val activity = screens.open(SmartAutoWiFiActivity::class.java)
        val progress = activity.findViewById<View>(R.id.progressBar)!!
        val deadline = System.currentTimeMillis() + 10_000
        // Loading runs on a real background thread, so the loop sleeps in real time. idle() then
        // runs whatever that thread posted back to the paused main looper. After 10 s the loop
        // gives up and returns the activity still loading, so the next assertions fail instead of
        // hanging.
        while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun SmartAutoWiFiActivity.list() = findViewById<ListView>(R.id.listView)!!
    /**
     * The names are read in adapter order, which the tests treat as the order shown on screen.
     */
    private fun SmartAutoWiFiActivity.names() =
        (0 until list().adapter.count).map { (list().adapter.getItem(it) as AppEntry).appName }

    /** Lets the 150 ms debounce pass, then waits for the adapter's filter thread to publish. */
    private fun SmartAutoWiFiActivity.namesAfterTheDebounce(): List<String> {
        val before = names()
        // Advancing the paused main-looper clock by 200 ms lets the 150 ms debounced search run.
        // The filter then publishes from its own thread, hence the polling below. If the filtered
        // list equals the one before, the loop waits the full 5 s before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val deadline = System.currentTimeMillis() + 5_000
        while (names() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return names()
    }

    private fun SmartAutoWiFiActivity.ticked(position: Int) =
        list().adapter.getView(position, null, list()).findViewById<SwitchCompat>(R.id.cbCheck)!!.isChecked

    private fun storedPackages(): List<String> {
        // A separate helper opens the database and reads column 0 of every row that
        // queryPackageNames returns. use closes the cursor before the helper is closed.
        val database = DatabaseHelper(app)
        database.openDatabase()
        val stored = mutableListOf<String>()
        database.queryPackageNames().use { while (it.moveToNext()) stored.add(it.getString(0)) }
        database.close()
        return stored
    }

    private fun broadcastsOf(vararg actions: String): MutableList<String> {
        val received = mutableListOf<String>()
        // The receiver is registered on the application and only fills the list once the main
        // looper is idled, since broadcasts are delivered there.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action!!)
            }
        }, IntentFilter().apply { actions.forEach { addAction(it) } })
        return received
    }

    @Test
    fun listsEachLauncherAppOnceSortedByNameAndCachesItsIcon() {
        install("com.example.zebra", "Zebra")
        // Maps gets two launcher activities, yet it must appear once in the list.
        install("com.example.maps", "Maps", launchers = 2)
        install("com.example.alarm", "alarm")
        val cache = IconCache(app)
        val cachedMaps = cache.buildComponentName("com.example.maps", "Maps")
        // A 1x1 icon is cached for Maps before opening, so the check below can show that an icon
        // already cached is not written again.
        cache.saveIcon(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888), cachedMaps, false)
        val before = cache.getIconFile(cachedMaps)!!.length()

        val activity = openLoaded()

        // The order ignores case: "alarm" < "Maps" < the app's own launcher entry < "Zebra". Plain
        // String order would put lowercase "alarm" last. The app's own launcher entry is listed as
        // well.
        assertEquals(listOf("alarm", "Maps", "WiFi Automatic", "Zebra"), activity.names())
        // Once loading is done the progress bar is INVISIBLE, not GONE, and openLoaded polls on
        // exactly this change.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        assertTrue(cache.hasIcon(cache.buildComponentName("com.example.zebra", "Zebra")))
        // An unchanged file length means the existing Maps icon was kept while Zebra's icon was
        // newly cached.
        assertEquals(before, cache.getIconFile(cachedMaps)!!.length())
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAfterTheDebounce() {
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        val activity = openLoaded()
        val search = activity.findViewById<SearchView>(R.id.searchView)!!

        // "MAP" matches "Maps" but not "Mail" because matching ignores case. The false argument
        // sets the query without submitting it.
        search.setQuery("MAP", false)
        assertEquals(listOf("Maps"), activity.namesAfterTheDebounce())

        // An empty query brings back the full sorted list, including the app's own entry.
        search.setQuery("", false)
        assertEquals(listOf("Mail", "Maps", "WiFi Automatic"), activity.namesAfterTheDebounce())
    }

    @Test
    fun tappingAnAppStoresItTicksItAndBroadcastsTheUpdate() {
        install("com.example.maps", "Maps")
        val updates = broadcastsOf("UPDATE_DATA")
        val activity = openLoaded()
        val position = activity.names().indexOf("Maps")

        // The click passes a null view and id 0, so the screen can only rely on the position.
        activity.list().performItemClick(null, position, 0)
        // Idling delivers the UPDATE_DATA broadcast to the receiver registered before opening.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.example.maps"), storedPackages())
        assertTrue(activity.ticked(position))
        assertEquals(listOf("UPDATE_DATA"), updates)
        // A second screen opened on the same database shows the row ticked, so the ticked state is
        // loaded from storage.
        assertTrue(openLoaded().ticked(position))

        // A second tap on the same row removes the package, unticks the row and sends a second
        // broadcast.
        activity.list().performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), storedPackages())
        assertFalse(activity.ticked(position))
        assertEquals(2, updates.size)
    }

    @Test
    fun withoutUsageAccessTheDialogShowsAndTheCardAsksForAccessFirst() {
        usageAccess(false)
        val activity = openLoaded()
        // Without usage access, a dialog is already showing as soon as loading finishes.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)

        activity.findViewById<View>(R.id.btnEnableSmartWiFi)!!.performClick()
        // The card asks for access by starting the usage-access settings screen for a result. It
        // neither turns the switch on nor saves the preference.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.switchSmartWiFi)!!.isChecked)
        assertFalse(AppPreferences(app).isEnableWifiWhenLaunchApp)

        usageAccess(true)
        // A result arrives with RESULT_CANCELED, yet the switch turns on. The screen rechecks the
        // app-ops mode, granted just above, instead of looking at the result code.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchSmartWiFi)!!.isChecked)
        assertTrue(AppPreferences(app).isEnableWifiWhenLaunchApp)
    }

    @Test
    fun withUsageAccessTheCardFlipsStoresAndBroadcasts() {
        usageAccess(true)
        val launches = broadcastsOf("START_LAUNCH_APP", "STOP_LAUNCH_APP")
        val activity = openLoaded()
        // With access granted, no dialog is shown on open.
        assertEquals(null, ShadowDialog.getLatestDialog())
        val card = activity.findViewById<View>(R.id.btnEnableSmartWiFi)!!

        // Each card tap flips both the switch and the stored preference, and the broadcast is
        // delivered after idling.
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchSmartWiFi)!!.isChecked)
        assertTrue(AppPreferences(app).isEnableWifiWhenLaunchApp)

        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences(app).isEnableWifiWhenLaunchApp)
        // Turning on sends START_LAUNCH_APP and turning off sends STOP_LAUNCH_APP, in that order.
        assertEquals(listOf("START_LAUNCH_APP", "STOP_LAUNCH_APP"), launches)
    }
}
