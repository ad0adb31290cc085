package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
