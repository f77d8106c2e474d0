/*
 * Static getters and setters that store single effect values through PrefsUtil, one key each, with
 * 0 as the default for every number. Band levels are the exception: they are joined into one
 * comma-separated string and split back into an array sized by the current band count.
 */
package com.fenvaro.musiceffect.utils;

import android.content.Context;

import app.data.PrefsUtil;
import equalizer.EqualizerBroadcaster;

/** Saved sound-effect values. */
public final class EffectPrefs {
    private EffectPrefs() {
    }

    /** Loudness boost level, 0 to 100. */
    public static void setLoudnessLevel(Context context, int level) {
        // The range is not checked here; any int is saved.
        PrefsUtil.putPreference(context, "key_loudness_level", level);
    }

    public static int getLoudnessLevel(Context context) {
        return (Integer) PrefsUtil.getPreference(context, "key_loudness_level", 0);
    }

    /** Band levels in whole steps of 1 dB, one per band, kept as "l0,l1,...". */
    public static void saveBandLevels(Context context, int[] levels) {
        // For example {3, -2, 0} is saved as "3,-2,0", and an empty array as an empty string,
        // which loads back as flat.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) text.append(',');
            text.append(levels[i]);
        }
        PrefsUtil.putPreference(context, "key_effect_bands", text.toString());
    }

    /** The saved band levels; flat before anything was saved. */
    public static int[] loadBandLevels(Context context) {
        String text = (String) PrefsUtil.getPreference(context, "key_effect_bands", "");
        // The result length always follows EqualizerBroadcaster.getBandCount(), not the number of
        // saved values: extra saved values are dropped and missing ones stay 0.
        int[] levels = new int[EqualizerBroadcaster.getBandCount()];
        if (text == null || text.isEmpty()) return levels;
        String[] parts = text.split(",");
        for (int i = 0; i < levels.length && i < parts.length; i++) {
            try {
                // A part that is not a whole number reads as 0, so "3,x" with five bands gives {3,
                // 0, 0, 0, 0}.
                levels[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                levels[i] = 0;
            }
        }
        return levels;
    }

    /** Bass boost strength, 0 to 1000. */
    public static void saveBass(Context context, int strength) {
        PrefsUtil.putPreference(context, "key_effect_bass", strength);
    }

    public static int loadBass(Context context) {
        // Each load cast expects an Integer under its key, the type its setter stores.
        return (Integer) PrefsUtil.getPreference(context, "key_effect_bass", 0);
    }

    /** Virtualizer strength, 0 to 1000. */
    public static void saveVirtual(Context context, int strength) {
        PrefsUtil.putPreference(context, "key_effect_virtual", strength);
    }

    public static int loadVirtual(Context context) {
        return (Integer) PrefsUtil.getPreference(context, "key_effect_virtual", 0);
    }

    /** Index of the volume option (0 is normal volume). */
    public static void saveVolume(Context context, int option) {
        PrefsUtil.putPreference(context, "key_effect_volume", option);
    }

    public static int loadVolume(Context context) {
        return (Integer) PrefsUtil.getPreference(context, "key_effect_volume", 0);
    }

    /** The reverb preset (android.media.audiofx.PresetReverb, 0 is none). */
    public static void setPreset(Context context, int preset) {
        // Stored under its own key, apart from the preset index EffectConfig keeps.
        PrefsUtil.putPreference(context, "key_effect_reverb", preset);
    }

    public static int getPreset(Context context) {
        return (Integer) PrefsUtil.getPreference(context, "key_effect_reverb", 0);
    }
}
