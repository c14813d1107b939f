package drareren.com.inapppurchaselib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;

import drareren.com.inapppurchaselib.util.IabHelper;
import drareren.com.inapppurchaselib.util.IabResult;
import drareren.com.inapppurchaselib.util.Inventory;
import drareren.com.inapppurchaselib.util.Purchase;

public class InAppBillingActivity extends AppCompatActivity {

    private IabHelper billingHelper;
    private static String publishKey = "";
    private static String itemSku = "";
    private String logTag = "InAppBilling";
    private String developerPayload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        if (TextUtils.isEmpty(itemSku) || TextUtils.isEmpty(publishKey)) {
            Log.d(logTag, "Error get item_sku and base_publish_key!");
            finish();
        } else {
            billingHelper = new IabHelper(this, publishKey);
            billingHelper.enableDebugLogging(true); //enable log
            billingHelper.startSetup(setupListener);
        }

    }

    /*
    * Read InApp Item Skuid from intent extra
    * */
    private void readIntentExtras() {
        Intent intent = getIntent();
        itemSku = intent.getStringExtra("ITEM_SKU_EXTRA");
        publishKey = intent.getStringExtra("BASE64_PUBLISH_KEY_EXTRA");
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /*
    * Step 1: Setup InApp Billing
    * */
    IabHelper.OnIabSetupFinishedListener setupListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            if (!result.isSuccess()) {
                // There was a problem.
                Log.d(logTag, "Setup In App Billing Fail!");
            } else {
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(logTag, "Setup In App Billing Success!");

                //Step 2: Query purchased Item inventory
                billingHelper.queryInventoryAsync(inventoryListener);
            }
        }
    };

    /*
    * Step 2: Query inventory to find purchased item
    * */
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(logTag, "Fail to query inventory: " + result.getMessage());
                return;
            }
            Log.d(logTag, "Query inventory was successful.");

            // Is the item already purchased?
            Purchase purchase = inv.getPurchase(itemSku);
            if (purchase != null) {
                //Step 4: Finish with success for the purchased item
                Log.i(logTag, "Purchase existed consume now!");
                finishWithSuccess();
            } else {
                //Step 3: Purchase item
                Log.d(logTag, "Purchase new item");
                developerPayload = new BigInteger(130, new SecureRandom()).toString(32);
                billingHelper.launchPurchaseFlow(InAppBillingActivity.this, itemSku, 10001, purchaseListener, developerPayload);
            }
        }
    };

    /*
    * Step 3: Purchase item
    * */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) {
                finish();
                return;
            }
            if (result.isFailure()) {
                Log.d(logTag, "Error purchase finish listener: " + result.getMessage());
                finish();
                return;
            }
            if (!verifyPurchase(purchase)) {
                Log.d(logTag, "Error purchasing. Authenticity verification failed. " + result.getMessage());
                finish();
                return;
            }

            if (purchase.getSku().equals(itemSku)) {
                //Step 4: Finish with success for the purchased item
                Log.d(logTag, "Consume purchase");
                finishWithSuccess();
            }
        }
    };

    /**
     * Reads the developer payload of a purchase and accepts it only when it matches
     * the payload sent with the purchase flow.
     */
    boolean verifyPurchase(Purchase purchase) {
        if (purchase == null) return false;
        String payload = purchase.getDeveloperPayload();

        return developerPayload != null && developerPayload.equals(payload);
    }

    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (billingHelper == null) {
            finish();
            return;
        }

        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(logTag, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }
}
