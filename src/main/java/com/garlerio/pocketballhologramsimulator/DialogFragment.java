/*
 * Shows a yes/no prompt over the game screen and passes the chosen answer to the host activity as
 * an index, 1 for No and 2 for Yes. onClick casts getActivity() to OnSelectedButtonListener, so
 * the host must implement it. The fragment never removes itself; MainActivity adds it while the
 * color is locked and removes it after a choice.
 */
package com.garlerio.pocketballhologramsimulator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.dialogLayout);
        // A tap on the layout background maps to -1, which matches no case in onDialogSelected, so
        // only the click sound plays and the tap goes no further.
        linearLayout.setOnClickListener(this);
        Button buttonNO = rootView.findViewById(R.id.buttonNO);
        Button buttonYES = rootView.findViewById(R.id.buttonYES);
        TextView textView = rootView.findViewById(R.id.textView);
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.otf"));
        buttonNO.setOnClickListener(this);
        buttonYES.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int buttonIndex = translateIdToIndex(v.getId());
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onDialogSelected(buttonIndex);
    }

    int translateIdToIndex(int id) {
        int index = -1;
        switch (id) {
            case R.id.buttonNO:
                index = 1;
                break;
            case R.id.buttonYES:
                index = 2;
                break;
        }
        return index;
    }
}
