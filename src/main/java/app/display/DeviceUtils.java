/*
 * Answers device and display questions from the current Configuration, the package features and
 * the build level, and reads the theme and corner settings through AppPreferences and PrefsUtil.
 * Every check reads live values on each call, so a rotation or a settings change shows up at once.
 * Most checks return false for a null context.
 */
package app.display;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.data.PrefsUtil;
import logging.Logger;

/** What kind of device and display the app runs on, and which background style it uses. */
public final class DeviceUtils {
    /** Theme modes stored by AppPreferences.setThemeMode. */
    public static final int THEME_SKINS = 1;
    /**
     * Both modes are compared with the stored theme mode; any other stored mode makes usesSkins
     * and usesWallpaper both false.
     */
    public static final int THEME_WALLPAPER = 2;

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a tablet stays a tablet in both
        // orientations. isLargeScreen uses the same measure with a limit of 720.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        // A null context counts as neither a phone nor a tablet.
        return context != null && !isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeScreen(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 720;
    }

    public static boolean isNightMode(Context context) {
        // Masking uiMode keeps only the night bits, so the UI mode type bits don't change the
        // result.
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Low-RAM devices load tracks with a short delay and lighter audio effects. */
    public static boolean isHighPerformance(Context context) {
        // Unlike the checks above, this one needs a non-null context. A missing ActivityManager
        // counts as high performance.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }

    public static boolean usesSkins(Context context) {
        return AppPreferences.PreferenceAccess.getThemeMode(context) == THEME_SKINS;
    }

    public static boolean usesWallpaper(Context context) {
        return AppPreferences.PreferenceAccess.getThemeMode(context) == THEME_WALLPAPER;
    }

    /** The automatic theme picks the cover by the light or dark theme. */
    public static boolean usesThemeCover(Context context) {
        return AppPreferences.PreferenceAccess.isAutoTheme(context);
    }

    /** The corner style of covers and cards, chosen in the settings: 0 small, 1 large, 2 square. */
    private static int cornerStyle(Context context) {
        // The cast assumes the key holds an Integer. With nothing stored, the fallback 0 picks the
        // small style. A value outside 0 to 2 matches none of the three checks below.
        return (Integer) PrefsUtil.getPreference(context, "key_corner_style", 0);
    }

    public static boolean isSmallCornerStyle(Context context) {
        return cornerStyle(context) == 0;
    }

    public static boolean isLargeCornerStyle(Context context) {
        return cornerStyle(context) == 1;
    }

    public static boolean isSquareCornerStyle(Context context) {
        return cornerStyle(context) == 2;
    }

    /** Icons drawn over the skin or wallpaper picture are tinted with the theme's light color. */
    public static boolean shouldTintIcons(Context context) {
        return usesSkins(context) || usesWallpaper(context);
    }

    /** Android TV: no more menus on the home pages, square cards. */
    public static boolean isTv(Context context) {
        // Leanback is the feature that Android TV devices declare.
        return context != null && context.getPackageManager().hasSystemFeature("android.software.leanback");
    }

    /** Overlay windows are not available on Android TV. */
    public static boolean isFloatingDisabled(Context context) {
        return isTv(context);
    }

    /** Before Android 10 the per-list view counts are kept in settings. */
    public static boolean isLegacyDevice(Context context) {
        // Depends only on the build level: below API 29 (Q) this is true and isSupportedDevice is
        // false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isSupportedDevice(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void handleUnsupported(Context context) {
        // Only logs the API level; nothing else is done.
        Logger.warn("unsupported device: API " + Build.VERSION.SDK_INT);
    }
}
