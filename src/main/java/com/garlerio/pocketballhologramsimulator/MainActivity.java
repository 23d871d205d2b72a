/*
 * Hosts the menu and the camera-based game screen, swapping StartFragment, GameFragment and
 * DialogFragment and receiving their taps through OnSelectedButtonListener. onCreate sets up a
 * banner, an interstitial, a second dialog-style ad and the hit sound, then adds the start menu
 * and asks for camera permission. Starting the game needs isPermission. Changing the color needs
 * mColorLocked cleared, which happens by watching a Unity ad from the dialog. The countADS and ads
 * counters are shared by Back, Start and several other taps to space out full-screen ads and
 * alternate between them.
 */
package com.garlerio.pocketballhologramsimulator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.appache.appacheads.AdsDialog;
import com.appache.appacheads.AppAcheAdsListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements OnSelectedButtonListener {

    /**
     * Set only by a granted check or permission result, and read before GameFragment is opened.
     */
    boolean isPermission = false;
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 10;
    private InterstitialAd mInterstitialAd;
    /**
     * True on every creation. Only a Unity ad shown from the dialog clears it, and GameFragment
     * gets its value through setLock.
     */
    private boolean mColorLocked;
    AdsDialog appacheADS;
    /**
     * Its parity picks the next full-screen ad in showADS: odd shows the AdsDialog ad and even
     * shows the interstitial. It grows by one each time an ad slot is used.
     */
    int ads = 1;
    /**
     * Counts taps since the last ad slot. An ad is tried only once the count is above 1; after a
     * slot it ends at 1, so at least one more increment must happen before the next ad.
     */
    int countADS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Initialize Unity ADS
        UnityAds.initialize(this, getString(R.string.Unity_ID), null);
        mColorLocked = true;

        //Initializing Admob Banner AD
        MobileAds.initialize(getApplicationContext(), getString(R.string.AdMob_banner_bottom));
        AdView adView = findViewById(R.id.adView);

        // Requests from the emulator and from the device ID in R.string.ID_DEVICE are marked as
        // test requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();
        adView.loadAd(adRequest);

        //Initializing Admob Full Screen AD
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));
        // Reloading on close keeps an interstitial ready for the next showADS or showGoogleADS
        // call, because a shown interstitial cannot be shown again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        //Initializing APPACHE ADS
        appacheADS = new AdsDialog();
        // Only onAdClosed does anything here: it loads the next ad after the previous one is
        // dismissed.
        appacheADS.setListener(new AppAcheAdsListener() {


            @Override
            public void onFailed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

                requestNewAppacheADS();
            }
        });
        requestNewAppacheADS();

        initializeSoundEffects(this);

        // On recreation the saved fragments come back on their own.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            StartFragment sf = new StartFragment();
            fragmentTransaction.add(R.id.layout, sf, "start_fragment");
            fragmentTransaction.commit();
        }

        // Runs after the start fragment is added (or the saved ones restored), so the menu shows
        // while the camera prompt is pending; Start only opens the game once isPermission is true.
        checkCameraPermission();
    }

    private void requestNewAppacheADS() {
        appacheADS.LoadAd("YOUR_APPACHE_AD_UNIT_ID", getApplicationContext());
    }


    /**
     * Called on Back presses that pop a back-stack entry. Starting from countADS 1 and ads 1: the
     * first call only raises countADS to 2. The second call finds ads odd, so the AdsDialog ad
     * shows if it is loaded, then countADS ends at 1 and ads becomes 2. The third call raises
     * countADS to 2, and the fourth shows the interstitial. The slot is used up and ads advances
     * even when the chosen ad has not loaded.
     */
    public void showADS() {
        if(countADS>1) {
            if (ads % 2 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            } else {
                if (appacheADS.isLoaded()) {
                    appacheADS.show(getSupportFragmentManager(), "tag");
                }
            }
            countADS=0;
            ads++;
        }
            countADS++;

    }

    /**
     * Uses only the interstitial and leaves ads unchanged. With countADS at 2 and the interstitial
     * loaded, the ad shows and the counter ends at 1. If the interstitial is not loaded, the
     * counter keeps growing, so the ad shows on the first later call that finds it ready.
     */
    public void showGoogleADS(){
        if (mInterstitialAd.isLoaded()&& countADS>1) {
            mInterstitialAd.show();
            countADS=0;
        }
        countADS++;
    }

    /**
     * When permission is missing, the answer arrives later in onRequestPermissionsResult, so
     * isPermission is still false when this method returns.
     */
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            isPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // A denial or an empty result leaves isPermission false, so the next Start tap
                // calls checkCameraPermission again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;

                }
                return;
            }
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequestI = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();

        mInterstitialAd.loadAd(adRequestI);
    }

    //Manipulation Sounds
    public SoundPool soundPool;
    /**
     * Maps HIT_SOUND_ID to the sample ID returned by SoundPool.load.
     */
    public Map<Integer, Integer> soundMap;
    public int volume;
    public static final int HIT_SOUND_ID = 1;

    @SuppressWarnings("deprecation")
    private void initializeSoundEffects(Context context) {
        // Allows at most one stream, so only one hit sound plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);

        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        // Read once at creation, so the user's later volume changes do not reach playSound.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<Integer, Integer>();
        // Loading is asynchronous, so a play request made before the sample finishes loading makes
        // no sound.
        soundMap.put(HIT_SOUND_ID, soundPool.load(context, R.raw.hit, 1));
    }

    @Override
    protected void onDestroy() {
        // Setting the pool to null after release makes playSound's null check skip any later call.
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }

    private void playSound() {

        if (null != soundPool) {
            soundPool.play(HIT_SOUND_ID, volume, volume, 1, 0, 1f);
        }
    }



    //Input Button from StartFragment
    @Override
    public void onStartFragmentSelected(int button) {
        // The sound plays for every index, including one that matches no case.
        playSound();
        switch (button) {
            // Index 1 is Start. Without permission it asks for it again instead of opening the
            // game.
            case 1:
                if (isPermission) {
                    showGoogleADS();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    GameFragment gameFragment = new GameFragment();
                    gameFragment.setLock(mColorLocked);
                    fragmentTransaction.replace(R.id.layout, gameFragment, "game_fragment");
                    // The back-stack entry lets Back return to the menu, and onBackPressed counts
                    // that return as an ad opportunity.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    checkCameraPermission();
                }
                break;

            // Indexes 2 and 3 open outside links and count toward the next ad without showing one.
            case 2:
                countADS++;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.garlerio)));
                startActivity(i);
                break;

            case 3:
                countADS++;
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.karaokeapp"));
                startActivity(i2);
                break;
        }
    }

    //Called from GameFragment to change the color
    @Override
    public void onGameFragment() {
        playSound();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // While locked, a tap opens the dialog inside R.id.dialogLayout instead of changing the
        // color, so that container must exist in the current layout.
        if (mColorLocked) {
            countADS++;
            DialogFragment dialogFragment = new DialogFragment();
            fragmentTransaction.add(R.id.dialogLayout, dialogFragment, "dialog_fragment");
            fragmentTransaction.commit();

        } else {
            countADS++;
            // When unlocked, the color changes directly on the fragment found by its tag, and the
            // transaction commits with no operations.
            GameFragment gameFragment = (GameFragment) fragmentManager.
                    findFragmentByTag("game_fragment");
            gameFragment.setLock(mColorLocked);
            gameFragment.changeColor();
            fragmentTransaction.commit();
        }
    }


    //Input Button from DialogFragment
    @Override
    public void onDialogSelected(int button) {
        playSound();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (button) {
            // Index 1 (No) only removes the dialog, and the color stays locked.
            case 1:
                fragmentTransaction.remove(fragmentManager
                        .findFragmentByTag("dialog_fragment"));
                fragmentTransaction.commit();
                break;

            case 2:
                // Index 2 (Yes) needs a ready Unity ad. Otherwise a wait message shows and the
                // dialog stays open.
                if (UnityAds.isInitialized() & UnityAds.isReady()) {
                    UnityAds.show(this);
                    // The unlock takes effect as soon as the ad is shown, without waiting for it
                    // to finish, and lasts until the activity is created again.
                    mColorLocked = false;
                    GameFragment gameFragment = (GameFragment) fragmentManager.
                            findFragmentByTag("game_fragment");
                    gameFragment.setLock(mColorLocked);
                    gameFragment.changeColor();
                    fragmentTransaction.remove(fragmentManager
                            .findFragmentByTag("dialog_fragment"));
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(this, getString(R.string.wait),
                            Toast.LENGTH_SHORT).show();
                }
         break;
        }
    }

    @Override
    public void onBackPressed() {
         FragmentManager fragmentManager = getSupportFragmentManager();
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
       DialogFragment dialogFragment = (DialogFragment)
                fragmentManager.findFragmentByTag("dialog_fragment");

// An open dialog takes the first Back press: it is removed and nothing else happens.
if(dialogFragment!=null){
             if (dialogFragment.isVisible()) {
                 fragmentTransaction.remove(dialogFragment);
                 fragmentTransaction.commit();
             }
} else {

                 // Only game entries are put on the back stack, so a non-empty stack means Back is
                 // leaving the game and counts toward showADS. On the menu, Back just exits.
                 if(fragmentManager.getBackStackEntryCount()!=0) {
                     showADS();
                 }
                 super.onBackPressed();
                 return;

         }
    }

}
