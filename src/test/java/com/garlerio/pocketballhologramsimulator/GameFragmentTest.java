/*
 * Robolectric tests of the game screen. Each test starts MainActivity, answers the camera prompt
 * as granted and presses Start through MainActivityTest.startGame, then keeps the GameFragment
 * found in the layout container. The tests fire the surface callbacks by hand, click the colour
 * button and the dialog's YES and NO buttons, and compare the ball's tint with
 * R.array.ball_colors.
 */
package com.garlerio.pocketballhologramsimulator;

import static com.garlerio.pocketballhologramsimulator.MainActivityTest.click;
import static com.garlerio.pocketballhologramsimulator.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private MainActivity activity;
    private GameFragment game;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.startGame(activity);
        // shown reads whatever fragment sits in R.id.layout, so this cast throws if Start did not
        // open the game.
        game = (GameFragment) shown(activity);
    }

    private int ballColor() {
        // showColor sets a single-colour tint list, so its default colour is the colour chosen
        // from the array.
        return game.imageViewBall.getImageTintList().getDefaultColor();
    }

    private int color(int index) {
        return activity.getResources().getIntArray(R.array.ball_colors)[index];
    }

    private Fragment dialog() {
        // This gives null once the dialog has been dismissed, which is what the tests assert after
        // NO, YES and back.
        return activity.getFragmentManager().findFragmentByTag("dialog_fragment");
    }

    private String colorButtonText() {
        return ((Button) activity.findViewById(R.id.buttonColor)).getText().toString();
    }

    @Test
    public void gameShowsCameraPreviewUnderTheBallAndReleasesItWithTheSurface() {
        SurfaceView surfaceView = activity.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // The test calls every registered callback itself, GameFragment among them, so
        // surfaceCreated opens the camera and starts the preview on this holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The reference is kept here because surfaceDestroyed sets game.camera back to null.
        Camera camera = game.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());
        assertTrue(activity.findViewById(R.id.imageViewBall).isShown());
        // colorIndex starts at zero, so the first colour shows before any click.
        assertEquals(color(0), ballColor());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void lockedColourAsksForVideoNoKeepsItYesUnlocksAndChangesIt() {
        assertEquals(activity.getString(R.string.color_locked), colorButtonText());
        click(activity, R.id.buttonColor);
        assertEquals(R.id.dialogLayout, dialog().getId());

        // A tap on the dialog body must not close it. Idling runs anything the tap queued before
        // the check.
        dialog().getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog());
        click(activity, R.id.buttonNO);
        assertNull(dialog());
        assertEquals(color(0), ballColor());

        click(activity, R.id.buttonColor);
        // YES both unlocks and changes the colour once, so index 0 becomes 1 and the label
        // switches.
        click(activity, R.id.buttonYES);
        assertNull(dialog());
        assertEquals(color(1), ballColor());
        assertEquals(activity.getString(R.string.color), colorButtonText());
    }

    @Test
    public void unlockedColourChangesAtOnceAndWrapsAround() {
        click(activity, R.id.buttonColor);
        // Unlocking already moves the colour to index 1, so the loop starts at 2. With four
        // colours, i runs 2, 3, 4, and the last click wraps to 4 % 4 = 0.
        click(activity, R.id.buttonYES);
        int count = activity.getResources().getIntArray(R.array.ball_colors).length;
        for (int i = 2; i <= count; i++) {
            click(activity, R.id.buttonColor);
            assertNull(dialog());
            assertEquals(color(i % count), ballColor());
        }
    }

    @Test
    public void backWithDialogOpenClosesDialogAndStaysInGame() {
        click(activity, R.id.buttonColor);
        activity.onBackPressed();
        // Idling lets the fragment transaction posted by back run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog());
        assertSame(game, shown(activity));
        assertFalse(activity.isFinishing());
    }
}
