/*
 * Passes banner show and destroy requests for the effect screens to the loader SoundEffectLibrary
 * builds, doing nothing while the activity, the container or the loader is null.
 */
package com.fenvaro.musiceffect.utils;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner ads of the effect screens, through the loader the app names in SoundEffectLibrary. */
public final class AdUtils {
    private AdUtils() {
    }

    /**
     * The first call may build the loader by reflection.
     */
    public static void loadAd(Activity activity, ViewGroup container) {
        SoundEffectLibrary.AbsAdLoader loader = SoundEffectLibrary.getAdLoader();
        if (activity != null && container != null && loader != null) loader.showBannerAds(activity, container);
    }

    public static void destroyAd(Activity activity, ViewGroup container) {
        SoundEffectLibrary.AbsAdLoader loader = SoundEffectLibrary.getAdLoader();
        if (activity != null && container != null && loader != null) loader.destroyAds(activity, container);
    }
}
