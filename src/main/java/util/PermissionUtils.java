/*
 * Keeps one boolean, defaulting to true, in the default shared preferences.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the system may still show the audio-permission prompt: once the user refuses it for
 * good (no rationale), only the app settings page can grant it.
 */
public final class PermissionUtils {
    private static final String KEY = "visualizer_record_request";

    private PermissionUtils() {
    }

    public static boolean shouldRequest(Context context) {
        // True until handleDenied records a denial that came without a rationale.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true);
    }

    public static void handleDenied(Context context, boolean showRationale) {
        // Stores the rationale flag itself: a denial with a rationale keeps requests allowed,
        // while a permanent denial makes shouldRequest return false.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, showRationale).apply();
    }
}
