package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: starting it only logs.
 */
public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize " + context.getPackageName());
    }
}
