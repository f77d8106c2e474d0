/*
 * Stand-in for the maker's promotion/rate library (its gift list, rate and update prompts), which
 * can't be had: only the members this program calls, and none shows anything (the feedback and
 * privacy screens beside it show what they were given).
 */
package net.fenvaro.android.xmlparser;

import android.app.Activity;

public final class RateHelper {
    private RateHelper() {
    }

    /** Starts cycling the gift icons in the view; the stand-in has no gifts, so nothing shows. */
    public static void showGiftSwitch(Activity activity, GiftSwitchView view) {
    }

    /** Asks the maker's server for a newer version; the stand-in has no server, so nothing shows. */
    public static void checkUpdate(Activity activity) {
    }

    /** The rating prompt; the stand-in shows nothing. */
    public static void rate(Activity activity) {
    }
}
