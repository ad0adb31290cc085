/*
 * Static helpers for the Facebook SDK that log an ad impression, log a purchase and show a
 * link-share dialog, all using AppActivity.app as their context.
 */
package com.cocos.game;

import android.net.Uri;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.math.BigDecimal;
import java.util.Currency;

public class FbUtil {

    /**
     * Created on the first shareUrl call and reused by later calls.
     */
    private static ShareDialog shareDialog;
    private static final String TAG = "syou_facebook";

    public static void logAdShow() {
        AppEventsLogger logger = AppEventsLogger.newLogger(AppActivity.app);
        logger.logEvent("AdImpression");
        Log.i(TAG, "logAdShow.");
    }

    /**
     * 以本地金额和币种记录购买事件。
     */
    public static void logPayOk(String localMoney,String isoCurrencyCode) {
        Log.i(TAG, "logPayOk:"+localMoney+","+isoCurrencyCode);

        // Any exception is caught and logged. Currency.getInstance rejects unknown codes and the
        // BigDecimal constructor rejects non-numeric text, so a bad value only produces a log
        // line. For example, "4.99" and "USD" become 4.99 in US dollars.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(AppActivity.app);
            Currency payCurrency = Currency.getInstance(isoCurrencyCode);
            BigDecimal payBigDecimal= new BigDecimal(localMoney);
            logger.logPurchase(payBigDecimal,payCurrency);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    public static void shareUrl(String url,String tag){

        if(shareDialog==null){
            shareDialog = new ShareDialog(AppActivity.app);
        }
        // When link content cannot be shown, nothing is shared and only an error is logged.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The tag text is used as the hashtag exactly as given.
            ShareHashtag.Builder shb = new ShareHashtag.Builder().setHashtag(tag);
            Log.i(TAG, "shareUrl:"+url);

            Log.i(TAG, "shareUrl TAG:"+"["+tag+"]");

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setShareHashtag(shb.build())
                    .build();
            shareDialog.show(content);
        }else{
            Log.e(TAG, "ShareDialog.canShow() return false");
        }
    }

}
