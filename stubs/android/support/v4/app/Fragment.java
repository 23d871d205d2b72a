package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (no reachable registry serves it): the platform's
 * android.app.Fragment does the work.
 */
public class Fragment extends android.app.Fragment {
}
