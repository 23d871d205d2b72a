package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener; with no ad server the stand-ins never call it.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
