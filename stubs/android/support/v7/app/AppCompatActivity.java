package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's AppCompatActivity: a platform Activity whose fragments live
 * in the platform's FragmentManager. Back pops that back stack before it leaves, as the support
 * library does.
 */
public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // New wrapper per call, unlike AppCompat.
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
