/*
 * Robolectric tests of MainActivity: the camera permission request, the start menu, the links, the
 * move into the game and back, the hit sound and the ad counters. The static helpers click, shown
 * and startGame are shared with GameFragmentTest. click idles the main looper after each tap, so
 * fragment transactions and work posted by the click have finished before anything is asserted.
 */
package com.garlerio.pocketballhologramsimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String CAMERA = android.Manifest.permission.CAMERA;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, and the controller is kept
        // so one test can recreate the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Activity activity) {
        // The platform FragmentManager is searched because the stubbed support manager only wraps
        // it.
        return activity.getFragmentManager().findFragmentById(R.id.layout);
    }

    /** Answers the camera prompt as the user granting it, then presses Start. */
    static void startGame(MainActivity activity) {
        // The permission callback is called directly with a grant, standing in for the user's
        // answer to the prompt.
        activity.onRequestPermissionsResult(activity.MY_PERMISSIONS_REQUEST_CAMERA,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        click(activity, R.id.buttonStart);
    }

    @Test
    public void startScreenShowsMenuAndBannerAndAsksForCamera() {
        assertTrue(shown(activity) instanceof StartFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(activity.MY_PERMISSIONS_REQUEST_CAMERA, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
    }

    @Test
    public void startAsksAgainUntilCameraIsGrantedThenOpensGame() {
        // After a denial the test records the last request, so it can show that pressing Start
        // makes a new one instead of opening the game.
        activity.onRequestPermissionsResult(activity.MY_PERMISSIONS_REQUEST_CAMERA,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        click(activity, R.id.buttonStart);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertTrue(shown(activity) instanceof StartFragment);

        startGame(activity);
        assertTrue(shown(activity) instanceof GameFragment);
        // Opening the game adds exactly one back stack entry. Back later pops that entry to return
        // to the start screen.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

        // Recreated, as on rotation, the restored game stays on top.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof GameFragment);
    }

    @Test
    public void moreGamesAndAdImageOpenTheirPagesAndOtherTapsDoNothing() {
        // Clearing the queue means each getNextStartedActivity below sees only what the following
        // clicks start.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.buttonMoreGames);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(activity.getString(R.string.garlerio), web.getDataString());

        click(activity, R.id.imageViewAD);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.karaokeapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        StartFragment start = (StartFragment) shown(activity);
        // translateIdToIndex turns the view id into the index onStartFragmentSelected takes. The
        // AD text index starts nothing and leaves the menu in place.
        activity.onStartFragmentSelected(start.translateIdToIndex(R.id.textViewAD));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(activity) instanceof StartFragment);
    }

    @Test
    public void backFromGameReturnsToStartAndCountsTowardAdThenBackFinishes() {
        startGame(activity);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof StartFragment);
        assertEquals("showADS used its chance", 2, activity.ads);
        assertFalse(activity.isFinishing());

        // With the back stack now empty, the stubbed onBackPressed falls through to Activity's
        // default, which finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachButtonPlaysTheHitSound() {
        // The shadow is taken before startGame, so the Start click's sound is the first one
        // recorded. clearPlayed then makes each later check count only the click that follows it.
        ShadowSoundPool soundPool = shadowOf(activity.soundPool);
        startGame(activity);
        assertTrue(soundPool.wasResourcePlayed(R.raw.hit));
        soundPool.clearPlayed();
        // The colour button starts locked, so this click opens the dialog, whose NO button is then
        // pressed.
        click(activity, R.id.buttonColor);
        assertTrue(soundPool.wasResourcePlayed(R.raw.hit));
        soundPool.clearPlayed();
        click(activity, R.id.buttonNO);
        assertTrue(soundPool.wasResourcePlayed(R.raw.hit));
    }

    @Test
    public void adCountingRules() {
        // showADS: only a count above 1 takes a chance, and it is used up although no ad loaded.
        activity.showADS();
        assertEquals(2, activity.countADS);
        assertEquals(1, activity.ads);
        activity.showADS();
        assertEquals(1, activity.countADS);
        assertEquals(2, activity.ads);
        // showGoogleADS: with no interstitial loaded the count only grows.
        activity.showGoogleADS();
        activity.showGoogleADS();
        assertEquals(3, activity.countADS);
        assertEquals(2, activity.ads);
    }
}
