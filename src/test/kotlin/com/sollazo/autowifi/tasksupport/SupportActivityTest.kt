/*
 * Robolectric tests for the support screen. They check the name and version text, the change-log
 * dialog, the intent each button starts, and whether the screen creates an AdManager, which
 * depends on the premium preference.
 */
package com.sollazo.autowifi.tasksupport

import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sollazo.autowifi.OpenScreens
import com.sollazo.autowifi.utils.AdManager
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {

    @get:Rule
    val screens = OpenScreens()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = screens.open(SupportActivity::class.java)

    /**
     * This clicks the view and takes the next started activity from Robolectric's queue. Since
     * taking it consumes it, each call returns the intent from its own click.
     */
    private fun SupportActivity.tap(id: Int): Intent {
        findViewById<View>(id)!!.performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The private field ads is read by reflection. null means the screen created no AdManager.
     */
    private fun ads(activity: SupportActivity) =
        SupportActivity::class.java.getDeclaredField("ads").apply { isAccessible = true }.get(activity) as AdManager?

    @Test
    fun showsTheAppNameAndVersion() {
        val activity = open()
        assertEquals("WiFi Automatic Version 1.4.8.3", activity.findViewById<TextView>(R.id.txtAppName)!!.text.toString())
    }

    @Test
    fun changeLogOpensTheDialogWithTheHtmlChangeLog() {
        val activity = open()
        activity.findViewById<View>(R.id.btnChangeLog)!!.performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The WebView's last loadData call is read from its shadow. Its data is Base64, so it is
        // decoded before searching for the version heading.
        val page = shadowOf(dialog.findViewById<WebView>(R.id.webViewChangeLog)!!).lastLoadData
        assertEquals("text/html; charset=utf-8", page.mimeType)
        val html = String(Base64.decode(page.data, Base64.DEFAULT))
        assertTrue(html.contains("<h4>Version 1.4.8.3</h4>"))
    }

    @Test
    fun feedbackShareRateAndMoreAppsStartTheirIntents() {
        val activity = open()

        val feedback = activity.tap(R.id.btnFeedback)
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("WiFi Automatic - Feedback 1.4.8.3", feedback.getStringExtra(Intent.EXTRA_SUBJECT))

        val share = activity.tap(R.id.btnShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share wraps the send intent in a chooser, and the store link is in the wrapped intent's
        // EXTRA_TEXT.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("details?id=com.sollazo.wifiautoconnect"))

        assertEquals("market://details?id=com.sollazo.wifiautoconnect", activity.tap(R.id.btnRateApp).dataString)
        assertEquals("market://search?q=pub:Sollazo", activity.tap(R.id.btnMoreApp).dataString)
    }

    @Test
    fun withAdsTheStandInIsAskedAndTheLifecycleRunsWithoutABanner() {
        // The screen is built directly rather than through the rule, so the test can drive pause,
        // stop and destroy. getBannerAd returns null, so these lifecycle steps must cope with no
        // banner.
        val screen = Robolectric.buildActivity(SupportActivity::class.java).setup()
        assertNotNull(ads(screen.get()))
        screen.pause().stop().destroy()
    }

    @Test
    fun adFreeAsksForNoAds() {
        // Premium is saved before the screen opens, so the screen reads it on creation and creates
        // no AdManager.
        AppPreferences(app).isPremiumVersion = true
        assertNull(ads(open()))
    }
}
