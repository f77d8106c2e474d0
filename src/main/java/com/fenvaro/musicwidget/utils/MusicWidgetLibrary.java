/*
 * Optional ad hook for widget screens. init names an AbsAdLoader subclass, which is created by
 * reflection and kept in one static field, and showBannerAds and destroyAds forward to it. With no
 * loader, a null activity or a null container, both calls do nothing.
 */
package com.fenvaro.musicwidget.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public class MusicWidgetLibrary {

    /**
     * 广告加载器
     */
    public abstract static class AbsAdLoader {
        public abstract void showBannerAds(Activity activity, ViewGroup adLayout);
        public abstract void destroyAds(Activity activity, ViewGroup adLayout);
    }

    private static AbsAdLoader mAdLoader;
    public static void init(String className) {
        // An empty or null name keeps whatever loader is already set, while a name that fails to
        // load replaces it with null.
        if (!TextUtils.isEmpty(className)) {
            mAdLoader = newAdLoader(className);
        }
    }

    public static void showBannerAds(Activity activity, ViewGroup adLayout) {
        if (activity != null && adLayout != null && mAdLoader != null) {
            mAdLoader.showBannerAds(activity, adLayout);
        }
    }

    public static void destroyAds(Activity activity, ViewGroup adLayout) {
        if (activity != null && adLayout != null && mAdLoader != null) {
            mAdLoader.destroyAds(activity, adLayout);
        }
    }

    /**
     * The class needs a public no-argument constructor. A missing class, a missing constructor, a
     * constructor exception or a type that is not an AbsAdLoader all yield null.
     */
    private static AbsAdLoader newAdLoader(String className) {
        AbsAdLoader adLoader = null;
        try {
            Class<?> aClass = Class.forName(className);
            Constructor<?> constructor = aClass.getConstructor();
            Object obj = null;
            if (constructor != null) {
                obj = constructor.newInstance();
            }
            if (obj != null && obj instanceof AbsAdLoader) {
                adLoader = (AbsAdLoader) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adLoader;
    }
}
