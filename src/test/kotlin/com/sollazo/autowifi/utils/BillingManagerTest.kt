/*
 * Tests for BillingManager's purchase handling. Each test feeds onPurchasesUpdated directly with
 * Purchase objects parsed from JSON, then checks the premium preference, the listener's results,
 * and whether an acknowledge shows up in the log. The listener records each reported status in
 * order, so an empty list means it was never called.
 */
package com.sollazo.autowifi.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<Boolean>()
    private val listener = object : BillingManager.BillingListener {
        override fun onProPurchaseResult(status: Boolean) {
            results.add(status)
        }
    }

    /**
     * The billing library parses this JSON. It reads purchaseState 0 as purchased and 4 as
     * pending, and the token is unique for each SKU.
     */
    private fun purchase(sku: String, state: Int, acknowledged: Boolean) = Purchase(
        """{"productId":"$sku","purchaseState":$state,"purchaseToken":"token-$sku","acknowledged":$acknowledged}""",
        "signature"
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** Collects what the manager logs, to see which store calls it made. */
    private fun logged(block: () -> Unit): List<String> {
        val messages = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                messages.add(message)
            }
        }
        // The tree is planted only for the block and uprooted in finally, so messages from later
        // tests or a failing block are not collected.
        Timber.plant(tree)
        try {
            block()
        } finally {
            Timber.uproot(tree)
        }
        return messages
    }

    @Test
    fun completedPurchaseIsAcknowledgedStoredAndReported() {
        val manager = BillingManager(activity, listener, false)
        val log = logged {
            manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase(BillingManager.PRO_SKU, 0, false)))
        }

        // An acknowledge call is detected by a log message starting with "Acknowledge".
        assertTrue(log.any { it.startsWith("Acknowledge") })
        // A purchased PRO_SKU saves premium and reports true once.
        assertTrue(AppPreferences(activity).isPremiumVersion)
        assertEquals(listOf(true), results)
    }

    @Test
    fun alreadyAcknowledgedPurchaseIsNotAcknowledgedAgain() {
        val manager = BillingManager(activity, listener, false)
        val log = logged {
            manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase(BillingManager.PRO_SKU, 0, true)))
        }

        // A purchase already marked as acknowledged is not acknowledged again, but it still counts
        // as pro and reports true.
        assertFalse(log.any { it.startsWith("Acknowledge") })
        assertEquals(listOf(true), results)
    }

    @Test
    fun pendingOrOtherItemIsNotStored() {
        val manager = BillingManager(activity, listener, false)
        // A pending PRO_SKU and a purchased item of a different SKU are both skipped, so premium
        // stays off and the listener is never called.
        manager.onPurchasesUpdated(
            result(BillingClient.BillingResponseCode.OK),
            listOf(purchase(BillingManager.PRO_SKU, 4, false), purchase("other_item", 0, false))
        )

        assertFalse(AppPreferences(activity).isPremiumVersion)
        assertEquals(emptyList<Boolean>(), results)
    }

    @Test
    fun cancelledPurchaseReportsFalse() {
        val manager = BillingManager(activity, listener, false)
        // USER_CANCELED with a null list reports false once and stores nothing.
        manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null)

        assertFalse(AppPreferences(activity).isPremiumVersion)
        assertEquals(listOf(false), results)
    }

    @Test
    fun purchaseFlowWithoutStoreBuysNothing() {
        val manager = BillingManager(activity, listener, false)
        // With no store connection the purchase flow buys nothing and reports nothing.
        manager.launchPurchaseFlow()

        assertFalse(AppPreferences(activity).isPremiumVersion)
        assertEquals(emptyList<Boolean>(), results)
    }
}
