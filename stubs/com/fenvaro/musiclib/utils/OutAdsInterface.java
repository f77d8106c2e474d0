/*
 * Stand-in for the app's ad bridges to the Google Mobile Ads SDK, which can't be had here.
 * Every banner request is answered "no fill": nothing is added to the container.
 */
package com.fenvaro.musiclib.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenvaro.musicwidget.utils.MusicWidgetLibrary;

public final class OutAdsInterface {
    private OutAdsInterface() {
    }

    /** Banner loader of the widget gallery. */
    public static class MusicWidgetAdLoader extends MusicWidgetLibrary.AbsAdLoader {
        @Override
        public void showBannerAds(Activity activity, ViewGroup adLayout) {
            adLayout.setVisibility(android.view.View.GONE);
        }

        @Override
        public void destroyAds(Activity activity, ViewGroup adLayout) {
            adLayout.removeAllViews();
        }
    }

    /** Banner loader of the sound-effect screens. */
    public static class SoundEffectAdLoader extends com.fenvaro.musiceffect.utils.SoundEffectLibrary.AbsAdLoader {
        @Override
        public void showBannerAds(Activity activity, ViewGroup adLayout) {
            adLayout.setVisibility(android.view.View.GONE);
        }

        @Override
        public void destroyAds(Activity activity, ViewGroup adLayout) {
            adLayout.removeAllViews();
        }
    }

    /** Banner loader of the ringtone cutter. */
    public static class MusicCutterAdLoader {
    }
}
