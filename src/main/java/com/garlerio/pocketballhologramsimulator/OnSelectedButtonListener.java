/*
 * Host activities implement these; fragments cast their activity and report taps as indexes.
 */
package com.garlerio.pocketballhologramsimulator;

public interface OnSelectedButtonListener {
    void onGameFragment();
    void onStartFragmentSelected(int button);
    void onDialogSelected(int button);
}
