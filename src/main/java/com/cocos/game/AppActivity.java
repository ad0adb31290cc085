package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

public class AppActivity extends CocosActivity {
    // Google's public test unit for rewarded ads.
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    public static AppActivity app;
    private AdRewardGame adRewardGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Nothing of the game starts before privacy consent; PrivacyManager calls OnActivityCreate.
        new PrivacyManager(this).checkPrivacyPolicy();
    }

    public void OnActivityCreate() {
        AppGooglePay.getInstance().init(getApplication(), this);
        adRewardGame = new AdRewardGame(this, REWARDED_AD_UNIT_ID);
    }

    /**
     * Called by the game's script, from the engine's thread.
     */
    public static void playAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.adRewardGame.showAd();
            }
        });
    }

    /**
     * Called by the game's script to buy a product for the player's account.
     */
    public static void pay(String productId, String accountId) {
        AppGooglePay.getInstance().purchaseProduct(productId, accountId);
    }

    public void gameOnPlayAdComplete(String result) {
        CocosJavascriptJavaBridge.evalString("gameOnPlayAdComplete(" + JSONObject.quote(result) + ")");
    }

    public void gameOnPayCallBack(String productId, String buyToken) {
        CocosJavascriptJavaBridge.evalString("gameOnPayCallBack(" + JSONObject.quote(productId)
                + "," + JSONObject.quote(buyToken) + ")");
    }
}
