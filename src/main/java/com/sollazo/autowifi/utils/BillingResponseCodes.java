/*
 * Turns a Play Billing response code into the name of its matching constant, as readable text for
 * logs or messages. The public describeResponseCode hands the code to the private
 * getResponseCodeName, whose switch holds the whole mapping. The class keeps no state, so the
 * methods can be called from any thread in any order.
 */
package com.sollazo.autowifi.utils;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class BillingResponseCodes {

    /**
     * Each case label is a BillingResponseCode constant and returns that constant's own name, so a
     * new code needs its own case here.
     */
    private static final String getResponseCodeName(int responseCode) {
        String result;
        switch (responseCode) {
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                result = "FEATURE_NOT_SUPPORTED";
                break;
            case BillingResponseCode.SERVICE_DISCONNECTED:
                result = "SERVICE_DISCONNECTED";
                break;
            case BillingResponseCode.OK:
                result = "OK";
                break;
            case BillingResponseCode.USER_CANCELED:
                result = "USER_CANCELED";
                break;
            case BillingResponseCode.SERVICE_UNAVAILABLE:
                result = "SERVICE_UNAVAILABLE";
                break;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                result = "BILLING_UNAVAILABLE";
                break;
            case BillingResponseCode.ITEM_UNAVAILABLE:
                result = "ITEM_UNAVAILABLE";
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                result = "DEVELOPER_ERROR";
                break;
            case BillingResponseCode.ERROR:
                result = "ERROR";
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                result = "ITEM_ALREADY_OWNED";
                break;
            case BillingResponseCode.ITEM_NOT_OWNED:
                result = "ITEM_NOT_OWNED";
                break;
            // Any int outside the eleven listed codes ends here, so the method never returns null.
            default:
                result = "Not Know??";
        }

        return result;
    }

    /**
     * Convert response code to response name
     *
     * @param responseCode The code of response from google
     * @return Response name of param
     */
    public static final String describeResponseCode(int responseCode) {
        // Kept as the public entry point; the mapping itself stays private in getResponseCodeName.
        return getResponseCodeName(responseCode);
    }
}
