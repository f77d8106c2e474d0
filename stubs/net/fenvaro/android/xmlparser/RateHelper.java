/*
 * Stand-in for the maker's promotion/rate library (its gift list, rate and update prompts), which
 * can't be had: only the members this program calls, and none shows anything.
 */
package net.fenvaro.android.xmlparser;

import android.app.Activity;

public final class RateHelper {
    private RateHelper() {
    }

    /** Starts cycling the gift icons in the view; the stand-in has no gifts, so nothing shows. */
    public static void showGiftSwitch(Activity activity, GiftSwitchView view) {
    }
}
