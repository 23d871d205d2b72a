package com.garlerio.pocketballhologramsimulator;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Game screen: the back camera's live picture with the ball on top; the colour button asks the
 * host through onGameFragment, which either opens the unlock dialog or calls changeColor.
 */
public class GameFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback {
    boolean lock;
    int colorIndex;
    int[] colors;
    Camera camera;
    ImageView imageViewBall;
    Button buttonColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        SurfaceView surfaceView = rootView.findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
        imageViewBall = rootView.findViewById(R.id.imageViewBall);
        colors = getResources().getIntArray(R.array.ball_colors);
        buttonColor = rootView.findViewById(R.id.buttonColor);
        buttonColor.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.otf"));
        buttonColor.setOnClickListener(this);
        // Runs only after buttonColor is found, so a lock value stored before the view existed
        // reaches the button's text here.
        setLock(lock);
        // colorIndex is a fragment field, so a rebuilt view shows the colour already chosen;
        // colors and imageViewBall must both be set first.
        showColor();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The host activity must implement OnSelectedButtonListener, or this cast throws
        // ClassCastException.
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onGameFragment();
    }

    /**
     * Keeps whether a colour change still needs the video; it is also called before the view
     * exists, and the button shows it once there is one.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
        if (buttonColor != null) {
            buttonColor.setText(lock ? R.string.color_locked : R.string.color);
        }
    }

    /** Gives the ball the next colour of R.array.ball_colors, wrapping around after the last. */
    public void changeColor() {
        // With 4 colours, index 3 goes to (3 + 1) % 4 = 0; an empty array would throw
        // ArithmeticException here.
        colorIndex = (colorIndex + 1) % colors.length;
        showColor();
    }

    private void showColor() {
        // A single-colour state list tints the ball the same in every view state.
        imageViewBall.setImageTintList(ColorStateList.valueOf(colors[colorIndex]));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // surfaceCreated cannot declare IOException, so a failed preview setup is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        // Must follow setPreviewDisplay, or the preview has no surface to draw on.
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops before release, and the field is cleared so no later call reaches a
        // released camera.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
