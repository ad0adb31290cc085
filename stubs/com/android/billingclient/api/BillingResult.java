package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here.
 */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
