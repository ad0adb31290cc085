/*
 * Wraps one AdMob rewarded ad for the game. The constructor initialises the Mobile Ads SDK and
 * preloads an ad. showAd then either shows the stored ad or, if none is ready, starts a load that
 * shows the ad once it arrives. The rewardedAd field is the shared state: it is set on load and
 * cleared on load failure, show failure and dismissal, so a closed ad is never shown again.
 * Results reach the game through AppActivity.app.gameOnPlayAdComplete, and each dismissal starts a
 * fresh preload for the next call.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdRewardGame {
    private static final String TAG = "FISH_AdMob";
    private Activity activity;
    private String adUnitId;
    /**
     * Null whenever no loaded ad is available; showAd uses this to choose between showing and
     * loading.
     */
    private RewardedAd rewardedAd;

    public AdRewardGame(Activity _activity, String _adUnitId) {
        activity = _activity;
        adUnitId = _adUnitId;
        Log.d(TAG, "AdMobRewardedVideo");
        MobileAds.initialize(activity);
        // Passing true only stores the loaded ad, so a later showAd can show it without waiting.
        loadAd(true);
    }

    /**
     * Each call builds a new AdRequest, and whichever load finishes last overwrites rewardedAd.
     */
    public void loadAd(final Boolean preload) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // When not preloading, the ad is shown as soon as it has loaded.
        RewardedAd.load(activity, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Log.d(TAG, "[" + adUnitId + "] Ad was loaded.");
                        // Stored before showAd runs, so that call finds a non-null ad and shows it
                        // rather than loading again.
                        rewardedAd = ad;
                        if (!preload) {
                            showAd();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        // A failed preload reports nothing to the game; a failed load that showAd
                        // started gives it "2". The next showAd call starts a new load.
                        rewardedAd = null;
                        if (!preload) {
                            AppActivity.app.gameOnPlayAdComplete("2");
                        }
                    }
                });
    }

    public void showAd() {
        // For example, a call made before the constructor's preload has finished starts a load
        // with preload false, and the game then gets its result from that load's callbacks.
        if (rewardedAd == null) {
            Log.d(TAG, "The rewarded ad wasn't ready yet. Reloading ad...");
            loadAd(false);
            return;
        }

        // The callback is attached before show() so that every full-screen event for this ad is
        // received.
        this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "onAdFailedToShowFullScreenContent");
                Log.e(TAG, adError.getMessage());
                // Clearing the field makes the next showAd load a new ad instead of retrying this
                // one.
                rewardedAd =  null;
                AppActivity.app.gameOnPlayAdComplete("2");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Dismissal itself sends nothing to the game; only the reward listener below
                // reports success.
                loadAd(true);
            }
        });

        this.rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                // The Facebook ad event is logged only when a reward is earned, not on every
                // impression.
                FbUtil.logAdShow();
                // The game receives "1" only when the reward is earned, and "2" only when the ad
                // fails to load or show.
                AppActivity.app.gameOnPlayAdComplete("1");
            }
        });
    }    

}
