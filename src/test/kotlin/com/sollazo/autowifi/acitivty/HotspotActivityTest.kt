/*
 * Opens the hotspot screen through OpenScreens, which closes it after each test, and checks its
 * toolbar title, the user guide dialog shown only on the first visit, the settings menu item and
 * the write-settings request behind the on/off button.
 */
package com.sollazo.autowifi.acitivty

import android.app.AppOpsManager
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sollazo.autowifi.OpenScreens
import com.sollazo.autowifi.tasksettings.SettingsActivity
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HotspotActivityTest {

    @get:Rule
    val screens = OpenScreens()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = screens.open(HotspotActivity::class.java)

    @Test
    fun opensWithItsToolbarAndTheUserGuideOnTheFirstVisitOnly() {
        val activity = open()
        assertEquals(activity.getString(R.string.mobile_hotspot), activity.supportActionBar!!.title)
        val guide = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(guide.isShowing)

        // Confirming the guide and idling the main looper lets the click's work finish, after
        // which the stored flag reads false.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences(app).isUserGuideHotspot)

        // reset() clears the latest dialog, so a null afterwards means the second open showed no
        // guide at all.
        ShadowDialog.reset()
        open()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun menuItemOpensSettings() {
        val activity = open()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun turnOnOffAsksForWriteSettingsFirst() {
        // The app op is denied before the screen opens, so the button finds the permission missing
        // and sends the user to the system page for this package instead of switching anything.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = open()

        activity.findViewById<View>(R.id.btnTurnOnOff)!!.performClick()
        val grant = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.action)
        assertEquals("package:" + app.packageName, grant.dataString)
    }
}
