package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: a reward carries nothing.
 */
public class RewardItem {
}
