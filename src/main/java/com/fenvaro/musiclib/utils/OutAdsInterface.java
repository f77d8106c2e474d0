/*
 * Adapters that let the widget and sound-effect libraries show banners through the app's
 * AdManager. Each loader's showBannerAds passes the activity and container to AdManager.showAd,
 * and destroyAds passes only the container to AdManager.removeAd. The private constructor keeps
 * the outer class a holder for these nested types.
 */
package com.fenvaro.musiclib.utils;

import android.app.Activity;
import android.view.ViewGroup;

import app.display.AdManager;

import com.fenvaro.musicwidget.utils.MusicWidgetLibrary;

/** The libraries' banner loaders, handing their containers to the app's ad manager. */
public final class OutAdsInterface {
    private OutAdsInterface() {
    }

    /** Banner loader of the widget gallery. */
    public static class MusicWidgetAdLoader extends MusicWidgetLibrary.AbsAdLoader {
        @Override
        public void showBannerAds(Activity activity, ViewGroup adLayout) {
            AdManager.showAd(activity, adLayout);
        }

        @Override
        public void destroyAds(Activity activity, ViewGroup adLayout) {
            // Removal needs only the container, so the activity is not passed on.
            AdManager.removeAd(adLayout);
        }
    }

    /** Banner loader of the sound-effect screens. */
    public static class SoundEffectAdLoader extends com.fenvaro.musiceffect.utils.SoundEffectLibrary.AbsAdLoader {
        @Override
        public void showBannerAds(Activity activity, ViewGroup adLayout) {
            AdManager.showAd(activity, adLayout);
        }

        @Override
        public void destroyAds(Activity activity, ViewGroup adLayout) {
            AdManager.removeAd(adLayout);
        }
    }

    /** Banner loader of the ringtone cutter. */
    public static class MusicCutterAdLoader {
    }
}
