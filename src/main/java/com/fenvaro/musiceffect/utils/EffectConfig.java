package com.fenvaro.musiceffect.utils;

import android.content.Context;

import app.data.PrefsUtil;

/** The sound-effect switches of the app, read once at start and kept in step with the settings. */
public final class EffectConfig {
    private static final EffectConfig INSTANCE = new EffectConfig();
    public boolean enabled;
    public boolean loudnessEnabled;
    /** Skin mode draws the effect screens over the skin background. */
    public boolean skinMode;

    public static EffectConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean defaultEnabled, boolean skinMode) {
        this.skinMode = skinMode;
        enabled = (Boolean) PrefsUtil.getPreference(context, "key_effect_enabled", defaultEnabled);
        loudnessEnabled = (Boolean) PrefsUtil.getPreference(context, "key_loudness_enabled", Boolean.FALSE);
    }

    /** The effects' master switch, kept for the next start. */
    public void setEffectEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        PrefsUtil.putPreference(context, "key_effect_enabled", enabled);
    }

    public void setLoudnessEnabled(Context context, boolean enabled) {
        loudnessEnabled = enabled;
        PrefsUtil.putPreference(context, "key_loudness_enabled", enabled);
    }
}
