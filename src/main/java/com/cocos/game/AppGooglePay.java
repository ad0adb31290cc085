/*
 * Handles Google Play Billing for one-time in-app products through a single shared instance from
 * getInstance. init must run first: it builds the BillingClient with purchasesUpdatedListener and
 * connects, and a successful setup queries existing purchases and reports each purchased one to
 * the game. purchaseProduct looks up a product's details, then launchBillingFlow records its price
 * and currency and opens the Play purchase screen. Completed purchases arrive in
 * purchasesUpdatedListener, which passes the product id and purchase token to
 * AppActivity.app.gameOnPayCallBack and logs a purchase event using the price saved by the most
 * recent launchBillingFlow.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.util.List;

/**
 * Should be used as single object.
 */
public class AppGooglePay {
    private static final String TAG = "FISH_pay";

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AppGooglePay instance;
    private Activity activity;
    /**
     * Null until init runs; every other method dereferences it, so init must be called before any
     * of them.
     */
    private BillingClient billingClient;

    public static AppGooglePay getInstance() {

        if (instance != null)
            return instance;

        instance = new AppGooglePay();
        return instance;
    }

    /**
     * The client is built on the Application context, while the activity is kept for launching the
     * purchase screen and for showing the toast.
     */
    public void init(Application application, Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(application)
                .setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // A successful setup leads to onResumeQueryPurchases, so purchases still held by Play are
        // reported when the app starts.
        startConnectionBillingClient();
    }

    protected void startConnectionBillingClient() {
        // Returns early when already connected, so repeated calls do not start a second
        // connection.
        if (billingClient.isReady()) {
            Log.i(TAG, "billingClient isReady");
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(TAG, "onBillingSetupFinished:" + billingResult.getResponseCode());
                // Only an OK setup triggers the purchase query; any other response code is just
                // logged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onResumeQueryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected");
                // Try to restart the connection after a short delay.
                try {
                    // Blocks the calling thread for 500 ms before reconnecting, and this repeats
                    // on every disconnect.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startConnectionBillingClient();
            }
        });
    }

    /**
     * Runs in two asynchronous steps: the details query, then the billing flow started from inside
     * its callback. The product is always queried as INAPP.
     */
    protected void purchaseProduct(String productId, String obfuscatedAccountId) {

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();
        Log.i(TAG, "queryProductDetailsParams:" + productId);
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        // The toast uses the activity stored on the singleton by init.
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                            // Requested feature is not supported by Play Store on the current device.
                            Log.e(TAG, "Feature not supported ");
                            Toast.makeText(AppGooglePay.getInstance().activity, "Please update PlayStore app", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Only reports the error and does not return, so execution reaches the OK
                        // check, where an empty list simply loops zero times.
                        if(productDetailsList==null||productDetailsList.size()==0){
                            Log.e(TAG, "error,product not found!");
                            App.showMsg("error,product not found!");
                        }
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && productDetailsList != null) {
                            for (ProductDetails productDetails : productDetailsList) {
                                // Only the first entry whose id matches launches a flow; any other
                                // entries are skipped.
                                if (productDetails.getProductId().equals(productId)) {
                                    launchBillingFlow(obfuscatedAccountId, productDetails);
                                    break;
                                }
                            }
                        }
                    }
                }
        );
    }

    private void launchBillingFlow(String obfuscatedAccountId, ProductDetails productDetails) {

        // Micros turned into units with their decimals, so 4,990,000 micros becomes "4.99". The
        // value is kept for the purchase event logged when the flow completes.
        googleProductPrice = BigDecimal.valueOf(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros(), 6).stripTrailingZeros().toPlainString();
        // Both price fields are overwritten on each launch, so the purchase event logs the values
        // of the most recently launched product.
        googleCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        Log.i(TAG, "launchBillingFlow:"+googleProductPrice+","+googleCurrencyCode);

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .build()
                );

        // The account id is attached to the purchase request and travels with the resulting
        // purchase.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .build();

        // Launch the billing flow
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Queries existing in-app purchases and reports the purchased ones to the game.
     */
    protected void onResumeQueryPurchases() {
        // Runs after each successful connection setup and queries in-app products only.
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Every purchase still returned as PURCHASED is reported each time
                            // this runs, so the game can receive the same token more than once; no
                            // Facebook purchase event is logged on this path.
                            for (Purchase purchase : purchases) {

                                Log.i(TAG, "onResumeQueryPurchases:" + purchase.toString());
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    // Only the first product of each purchase is passed on; a flow
                                    // from launchBillingFlow holds a single product.
                                    String productId = purchase.getProducts().get(0);
                                    String buyToken = purchase.getPurchaseToken();
                                    AppActivity.app.gameOnPayCallBack(productId, buyToken);

                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Registered on the client in init, and receives the outcome of every launched billing flow.
     */
    protected PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i(TAG, "purchase:" + purchase.toString());
                    // PURCHASED,call process purchase
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        String productId = purchase.getProducts().get(0);
                        String buyToken = purchase.getPurchaseToken();
                        AppActivity.app.gameOnPayCallBack(productId, buyToken);
                        // Price and currency come from the fields set by launchBillingFlow, not
                        // from the Purchase object.
                        FbUtil.logPayOk(googleProductPrice,googleCurrencyCode);
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i(TAG, "USER_CANCELED");
            } else {
                Log.i(TAG, "other error");
            }
        }
    };
    /**
     * Written by launchBillingFlow and read when a purchase completes.
     */
    private String googleProductPrice="";
    private String googleCurrencyCode="";

}
