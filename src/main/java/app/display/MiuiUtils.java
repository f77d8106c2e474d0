/*
 * Tells the device maker by comparing Build.MANUFACTURER with "xiaomi", ignoring case.
 */
package app.display;

import android.os.Build;

/** Xiaomi devices block background activity starts through PendingIntents. */
public final class MiuiUtils {
    private MiuiUtils() {
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
