package com.fenvaro.musiceffect.utils;

import android.content.Context;

import app.data.PrefsUtil;

/** Saved sound-effect values. */
public final class EffectPrefs {
    private EffectPrefs() {
    }

    /** Loudness boost level, 0 to 100. */
    public static void setLoudnessLevel(Context context, int level) {
        PrefsUtil.putPreference(context, "key_loudness_level", level);
    }

    public static int getLoudnessLevel(Context context) {
        return (Integer) PrefsUtil.getPreference(context, "key_loudness_level", 0);
    }
}
