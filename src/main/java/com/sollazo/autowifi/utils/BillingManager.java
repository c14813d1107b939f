package com.sollazo.autowifi.utils;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Google Play Billing for the one in-app item, the pro version. Without a store the client
 * answers BILLING_UNAVAILABLE, which reads as not owned.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    /** The in-app item that removes the ads. */
    public static final String PRO_SKU = "pro_version";

    /**
     * Each screen overrides only the callbacks it needs.
     */
    public interface BillingListener {
        /** Whether the pro item is owned, answered to start(). */
        default void onProVersionChecked(boolean owned) {
        }

        /** A purchase flow ended, true when the pro item was bought. */
        default void onProPurchaseResult(boolean status) {
        }

        /** The pro item's details, needed before the purchase flow can start. */
        default void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) {
        }
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;
    private SkuDetails skuDetails;

    /**
     * @param checkOwnedOnly true when the owner calls start() to learn whether the item is owned;
     *                       false connects at once and loads the item's details for a purchase
     */
    public BillingManager(Activity activity, BillingListener listener, boolean checkOwnedOnly) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (!checkOwnedOnly) {
            connect(this::loadSkuDetails, () -> {
            });
        }
    }

    /**
     * Connects and reports through onProVersionChecked whether the pro item is owned.
     */
    public void start() {
        connect(this::queryOwned, () -> listener.onProVersionChecked(false));
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * Starts the store's purchase screen; without loaded details there is nothing to buy.
     */
    public void launchPurchaseFlow() {
        if (skuDetails == null) {
            Timber.e("Purchase flow: the pro item's details are not loaded");
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        Timber.d("Purchase flow -> %s", BillingResponseCodes.describeResponseCode(result.getResponseCode()));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Timber.d("Purchase -> %s", BillingResponseCodes.describeResponseCode(billingResult.getResponseCode()));
            listener.onProPurchaseResult(false);
            return;
        }
        for (Purchase purchase : purchases) {
            if (isOwnedPro(purchase)) {
                acknowledge(purchase);
                new AppPreferences(activity).setPremiumVersion(true);
                listener.onProPurchaseResult(true);
            }
        }
    }

    private void connect(Runnable onConnected, Runnable onFailed) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Timber.d("Billing setup -> %s", BillingResponseCodes.describeResponseCode(billingResult.getResponseCode()));
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onConnected.run();
                } else {
                    onFailed.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.d("Billing service disconnected");
            }
        });
    }

    private void queryOwned() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            boolean owned = false;
            for (Purchase purchase : purchases) {
                if (isOwnedPro(purchase)) {
                    acknowledge(purchase);
                    owned = true;
                }
            }
            listener.onProVersionChecked(owned);
        });
    }

    private void loadSkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(PRO_SKU))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                listener.onSkuDetailsLoaded(skuDetailsList);
            } else {
                Timber.d("Sku details -> %s", BillingResponseCodes.describeResponseCode(billingResult.getResponseCode()));
            }
        });
    }

    private static boolean isOwnedPro(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.getSkus().contains(PRO_SKU);
    }

    /**
     * A purchase the store does not see acknowledged within three days is refunded.
     */
    private void acknowledge(Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, billingResult ->
                Timber.d("Acknowledge -> %s", BillingResponseCodes.describeResponseCode(billingResult.getResponseCode())));
    }
}
