/*
 * Small static helpers for activities: setting the status bar colour, given directly or as a
 * resource, and reading the app's launcher label from its application info.
 */
package media2;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;

/** Status bar colouring for the picture screens. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Paints the activity's status bar in this colour. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // An activity without a window is left as it is.
        if (window != null) window.setStatusBarColor(color);
    }

    /** Paints the activity's status bar in this colour resource. */
    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        // ContextCompat resolves the resource against the activity's theme before the colour is
        // applied.
        setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    /** The app's name as the launcher shows it. */
    public static String getAppName(android.content.Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
