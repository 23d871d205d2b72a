/*
 * Shows a full-screen splash that tries to play an interstitial ad before opening MainActivity.
 * Two paths race. The ad listener shows the ad once it loads, and a delayed runnable opens
 * MainActivity after five seconds. The Started flag decides which path wins: the first one to set
 * it runs, and the other does nothing. If the ad wins, MainActivity opens only when that ad is
 * closed.
 */
package com.garlerio.pocketballhologramsimulator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity{
    InterstitialAd mInterstitialAd;
    boolean Started;
    Handler DelayedStart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (!Started) {
                    Started = true;
                    mInterstitialAd.show();
                }
            }

            public void onAdClosed() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
        DelayedStart = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!Started) {
                    Started = true;
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        };
        // If the ad already started, Started makes the runnable do nothing; onDestroy removes it.
        DelayedStart.postDelayed(r, 5000);

    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the five-second runnable from starting MainActivity
        // after the splash is gone, for example when the ad path has already finished it.
        DelayedStart.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
