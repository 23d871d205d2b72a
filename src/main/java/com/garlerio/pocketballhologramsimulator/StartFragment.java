/*
 * Builds the start menu: a Start button, a more-games button and an animated ad image, each
 * reporting taps to the host activity as an index. onClick maps view IDs through
 * translateIdToIndex and casts getActivity() to OnSelectedButtonListener, so the host must
 * implement it. MainActivity opens the game for 1 and outside links for 2 and 3.
 */
package com.garlerio.pocketballhologramsimulator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class StartFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
	ImageView imageViewLightAD,imageViewAD;
	TextView textViewAD;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_start, container, false);
		Button buttonStart = rootView.findViewById(R.id.buttonStart);
		buttonStart.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.otf"));
		Button buttonMoreGames = rootView.findViewById(R.id.buttonMoreGames);
		buttonMoreGames.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.otf"));
		buttonStart.setOnClickListener(this);
		buttonMoreGames.setOnClickListener(this);
		
		imageViewLightAD=rootView.findViewById(R.id.imageViewLightAD);
		imageViewAD=rootView.findViewById(R.id.imageViewAD);
		textViewAD=rootView.findViewById(R.id.textViewAD);
		textViewAD.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font_text.ttf"));
		
		// The alpha animation runs only on the light image; the clickable imageViewAD is not
		// animated.
		Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.alpha);
		imageViewLightAD.startAnimation(animation);
		imageViewAD.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		int buttonIndex = translateIdToIndex(v.getId());
		OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
		listener.onStartFragmentSelected(buttonIndex);
	}

	int translateIdToIndex(int id) {
		// -1 is the fallback for any other ID, but only the three registered views can reach
		// onClick.
		int index = -1;
		switch (id) {
			case R.id.buttonStart:
				index = 1;
				break;
			case R.id.buttonMoreGames:
				index = 2;
				break;
			case R.id.imageViewAD:
				index = 3;
				break;
		}
		return index;
	}
	
	
}
