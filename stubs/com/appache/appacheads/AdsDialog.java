package com.appache.appacheads;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the AppAche ads dialog: with no ad server nothing loads, isLoaded() answers false
 * and the listener is never called.
 */
public class AdsDialog {
    public void setListener(AppAcheAdsListener listener) {
    }

    public void LoadAd(String adUnitId, Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(FragmentManager manager, String tag) {
    }
}
