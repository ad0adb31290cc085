package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: an ad that could not be loaded.
 */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
