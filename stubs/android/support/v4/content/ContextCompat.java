package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat: the platform's permission check (API 23).
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike ContextCompat.
        return context.checkSelfPermission(permission);
    }
}
