/*
 * Holds process-wide flags and screen metrics that other player code reads and writes directly.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** Flags and screen size shared by the player parts. */
public final class AppConstants {
    /** In play mode 3, "previous" steps forward while this is set. */
    public static boolean isReady = false;
    /** The lock screen may be shown on screen-off only while this is set. */
    public static boolean isEnabledDefault = true;
    public static int screenWidth;
    public static int screenHeight;
    /** The display's density (pixels per dp). */
    public static float screenDensity = 1f;

    private AppConstants() {
    }

    /**
     * Width and height stay 0 until this runs and then keep the values from that moment, so after
     * a rotation they are stale until it is called again. With density 2.75, 100 dp becomes 275
     * px.
     */
    public static void initScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }
}
