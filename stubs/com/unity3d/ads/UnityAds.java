package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads: no ad server, so once initialized a video counts as ready and show()
 * shows nothing.
 */
public class UnityAds {
    private static boolean initialized;

    /**
     * The listener is never called here.
     */
    public static void initialize(Activity activity, String gameId, Object listener) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return initialized;
    }

    public static void show(Activity activity) {
    }
}
