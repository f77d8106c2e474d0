/*
 * Holds the effect switches as public fields of one shared instance: init copies them from the
 * saved preferences, and each setter changes the field and saves it under the same key init reads.
 * The two enabling setters also record which chain plays, so systemMode always names the chain
 * whose switch was touched last, whichever way it was turned. skinMode, remoteEnabled, reversed
 * and the colours are kept only in memory, and the switches stay false and selectedPreset 0 until
 * init runs.
 */
package com.fenvaro.musiceffect.utils;

import android.content.Context;
import android.graphics.Color;

import app.data.PrefsUtil;

/** The sound-effect switches of the app, read once at start and kept in step with the settings. */
public final class EffectConfig {
    /**
     * Created with the class, so getInstance never returns null, even before init.
     */
    private static final EffectConfig INSTANCE = new EffectConfig();
    /** The adjustable effect chain's switch (useAdjust mode, the more menu's effects switch). */
    public boolean enabled;
    public boolean loudnessEnabled;
    /** The home sound page's own bass and virtualizer switches. */
    public boolean bassEnabled;
    public boolean virtualizerEnabled;
    /** Skin mode draws the effect screens over the skin background. */
    public boolean skinMode;
    /** The system-preset mode's own switch (the preset screen without useAdjust). */
    public boolean systemEnabled;
    /** Index of the preset chosen on the preset screen; -1 after manual edits (custom). */
    public int selectedPreset;
    /**
     * Which chain plays: the system presets (true) or the adjustable chain (false); the chain
     * whose switch was set last.
     */
    public boolean systemMode;
    /** Whether remote-control keys step through the effect screens. */
    public boolean remoteEnabled;
    /** The effect screens' accent (switches, selected rows) and dialog button colours. */
    /** The band row shown highest band first (the home equalizer page); nothing sets it in this version. */
    public boolean reversed;
    /**
     * Both colours start at the same value and init leaves them alone; the effect views read
     * accentColor each time they draw.
     */
    public int accentColor = Color.parseColor("#FF3D7CFF");
    public int primaryColor = Color.parseColor("#FF3D7CFF");

    public static EffectConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Each cast assumes the value saved under that key has the type of its default; defaultEnabled
     * is used only while key_effect_enabled has never been saved.
     */
    public void init(Context context, boolean defaultEnabled, boolean skinMode) {
        this.skinMode = skinMode;
        enabled = (Boolean) PrefsUtil.getPreference(context, "key_effect_enabled", defaultEnabled);
        loudnessEnabled = (Boolean) PrefsUtil.getPreference(context, "key_loudness_enabled", Boolean.FALSE);
        systemEnabled = (Boolean) PrefsUtil.getPreference(context, "key_system_effect_enabled", Boolean.FALSE);
        selectedPreset = (Integer) PrefsUtil.getPreference(context, "key_effect_preset", 0);
        systemMode = (Boolean) PrefsUtil.getPreference(context, "key_effect_system_mode", Boolean.FALSE);
        bassEnabled = (Boolean) PrefsUtil.getPreference(context, "key_bass_enabled", Boolean.FALSE);
        virtualizerEnabled = (Boolean) PrefsUtil.getPreference(context, "key_virtualizer_enabled", Boolean.FALSE);
    }

    /** The effects' master switch, kept for the next start. */
    public void setEffectEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        PrefsUtil.putPreference(context, "key_effect_enabled", enabled);
        // Runs whether the switch goes on or off, so afterwards systemMode is false.
        setSystemMode(context, false);
    }

    public void setSystemEnabled(Context context, boolean enabled) {
        systemEnabled = enabled;
        PrefsUtil.putPreference(context, "key_system_effect_enabled", enabled);
        // For example, setEffectEnabled(true) then setSystemEnabled(false) leaves systemMode true,
        // so the system presets are the chain chosen.
        setSystemMode(context, true);
    }

    private void setSystemMode(Context context, boolean system) {
        systemMode = system;
        PrefsUtil.putPreference(context, "key_effect_system_mode", system);
    }

    /**
     * The index is saved as given; -1 for custom is stored like any other value.
     */
    public void setPreset(Context context, int preset) {
        selectedPreset = preset;
        PrefsUtil.putPreference(context, "key_effect_preset", preset);
    }

    public void setLoudnessEnabled(Context context, boolean enabled) {
        loudnessEnabled = enabled;
        PrefsUtil.putPreference(context, "key_loudness_enabled", enabled);
    }

    public void setBassEnabled(Context context, boolean enabled) {
        bassEnabled = enabled;
        PrefsUtil.putPreference(context, "key_bass_enabled", enabled);
    }

    public void setVirtualizerEnabled(Context context, boolean enabled) {
        virtualizerEnabled = enabled;
        PrefsUtil.putPreference(context, "key_virtualizer_enabled", enabled);
    }
}
