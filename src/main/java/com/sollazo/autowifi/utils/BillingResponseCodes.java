package com.sollazo.autowifi.utils;

public final class BillingResponseCodes {

    /**
     * Maps a billing response code to its constant name. Known codes run from -2 to 8.
     */
    private static final String getResponseCodeName(int paramInt) {
        String result;
        switch (paramInt) {
            case -2:
                result = "FEATURE_NOT_SUPPORTED";
                break;
            case -1:
                result = "SERVICE_DISCONNECTED";
                break;
            case 0:
                result = "OK";
                break;
            case 1:
                result = "USER_CANCELED";
                break;
            case 2:
                result = "SERVICE_UNAVAILABLE";
                break;
            case 3:
                result = "BILLING_UNAVAILABLE";
                break;
            case 4:
                result = "ITEM_UNAVAILABLE";
                break;
            case 5:
                result = "DEVELOPER_ERROR";
                break;
            case 6:
                result = "ERROR";
                break;
            case 7:
                result = "ITEM_ALREADY_OWNED";
                break;
            case 8:
                result = "ITEM_NOT_OWNED";
                break;
            // Any other code falls through to this text instead of throwing, so callers always get
            // a non-null string.
            default:
                result = "Not Know??";
        }

        return result;
    }

    /**
     * Convert response code to response name
     *
     * @param paramInt The code of response from google
     * @return Response name of param
     */
    public static final String describeResponseCode(int paramInt) {
        return getResponseCodeName(paramInt);
    }
}
