/*
 * Static fields make offers and owned purchases outlast every client.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here. Its store has nothing on offer and
 * answers every billing flow unpaid; only a test's own call to offer or setNextFlowPaid changes
 * that. What a paid flow buys stays owned.
 */
public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final Map<String, ProductDetails> onOffer = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextFlowPaid;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: puts a product on offer. */
    public static void offer(String productId, long priceAmountMicros, String priceCurrencyCode) {
        onOffer.put(productId, new ProductDetails(productId, priceAmountMicros, priceCurrencyCode));
    }

    /** For tests only: whether the next billing flow is paid. */
    public static void setNextFlowPaid(boolean paid) {
        nextFlowPaid = paid;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Real Play Billing connects asynchronously and reports setup later; here the client is ready
     * and the listener runs before startConnection returns.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (onOffer.containsKey(product.productId)) {
                found.add(onOffer.get(product.productId));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * The real library reports through the purchases listener after the Play purchase screen
     * closes; here the listener runs before this returns, paid only if setNextFlowPaid(true) came
     * first.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Log.i(TAG, "launchBillingFlow " + productId + " for account " + params.obfuscatedAccountId);
        if (!nextFlowPaid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            nextFlowPaid = false;
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
            owned.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params,
                                    PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(owned));
    }
}
