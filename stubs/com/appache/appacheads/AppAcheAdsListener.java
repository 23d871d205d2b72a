package com.appache.appacheads;

/**
 * Stand-in for the AppAche ads listener; with no ad server the stand-in never calls it.
 */
public interface AppAcheAdsListener {
    void onFailed();

    void onAdLoaded();

    void onAdClosed();
}
