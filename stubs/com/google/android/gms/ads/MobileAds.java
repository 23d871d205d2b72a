package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads: there is no ad server here, so nothing is set up.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
