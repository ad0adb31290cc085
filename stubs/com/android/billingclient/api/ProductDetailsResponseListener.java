package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
