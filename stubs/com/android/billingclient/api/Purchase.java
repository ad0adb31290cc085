package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here: a completed purchase of one product.
 */
public class Purchase {
    private final String productId;
    private final String purchaseToken;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
