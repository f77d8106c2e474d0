/*
 * Keeps the class name of the app's banner loader and builds one instance of it on demand by
 * reflection, sharing it through static state with AdUtils.
 */
package com.fenvaro.musiceffect.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import logging.Logger;

/** The sound-effect module's entry point: the app names the class that loads its banner ads. */
public final class SoundEffectLibrary {
    /** The app's banner loader for the effect screens (public no-argument constructor). */
    public abstract static class AbsAdLoader {
        public abstract void showBannerAds(Activity activity, ViewGroup adLayout);

        public abstract void destroyAds(Activity activity, ViewGroup adLayout);
    }

    private static String adLoaderClassName;
    private static AbsAdLoader adLoader;

    private SoundEffectLibrary() {
    }

    public static void init(String className) {
        adLoaderClassName = className;
        // Dropping the built loader makes the next getAdLoader build the newly named class.
        adLoader = null;
    }

    /** The named loader, made on first use; null while none is named or it cannot be made. */
    static synchronized AbsAdLoader getAdLoader() {
        if (adLoader == null && !TextUtils.isEmpty(adLoaderClassName)) {
            try {
                // Needs a public no-argument constructor; a class that is not an AbsAdLoader
                // leaves the field null, so each later call tries again.
                Object loader = Class.forName(adLoaderClassName).getConstructor().newInstance();
                if (loader instanceof AbsAdLoader) adLoader = (AbsAdLoader) loader;
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Failures are logged, not thrown.
                Logger.warn("no sound-effect ad loader: " + e);
            }
        }
        return adLoader;
    }
}
