package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: any ad unit but an empty one loads
 * at once, and an ad plays through to its reward unless its activity is finishing.
 */
public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            callback.onAdLoaded(new RewardedAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (activity.isFinishing()) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError("The activity is finishing"));
            return;
        }
        fullScreenContentCallback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem());
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
