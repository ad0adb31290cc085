package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here: every product is a one-time one, so
 * the type asks for nothing more.
 */
public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
