package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
