/*
 * Holds the effect code's fixed data and helpers: the five-band table and its six built-in
 * presets, resource-backed names and icons, and action strings built from the package name. It
 * also sends the broadcast that opens or closes an audio effect session for outside equalizers.
 * Array getters return clones, so callers may change what they get without touching the tables.
 * isPlaylistActive ties the custom presets of PresetRepository to the band levels saved by
 * EffectPrefs.
 */
package equalizer;

import android.content.Context;
import android.content.Intent;

import musicplayer.audio.R;

/**
 * The sound effects' shared tables (bands, presets, volume options, their icons), the actions
 * the effect screens listen to, and the broadcast that tells outside equalizer apps which audio session plays what, with the standard
 * open/close audio-effect-control-session broadcasts.
 */
public final class EqualizerBroadcaster {
    private EqualizerBroadcaster() {
    }

    public static void send(Context context, String title, String artist, int sessionId, boolean playing) {
        // playing picks the open action, and otherwise the close action; both carry the same
        // session id, package and music content type, plus the track and artist extras.
        Intent intent = new Intent(playing ? android.media.audiofx.AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : android.media.audiofx.AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_CONTENT_TYPE, android.media.audiofx.AudioEffect.CONTENT_TYPE_MUSIC);
        intent.putExtra("track", title);
        intent.putExtra("artist", artist);
        context.sendBroadcast(intent);
    }

    /** Band levels of the presets, in steps of 1 dB, for the bands of getBandNames. */
    private static final int[] FLAT = {0, 0, 0, 0, 0};
    /**
     * Each preset has one level per BAND_NAMES entry, five in all; getBandCount reads the length
     * of the names, so a band added there needs a value in every preset.
     */
    private static final int[] POP = {-1, 2, 5, 1, -2};
    private static final int[] CLASSIC = {5, 3, -2, 4, 4};
    private static final int[] ROCK = {5, 3, -1, 3, 5};
    private static final int[] JAZZ = {4, 2, -2, 2, 5};
    private static final int[] DANCE = {6, 0, 2, 4, 1};
    private static final String[] BAND_NAMES = {"60Hz", "230Hz", "910Hz", "3.6kHz", "14kHz"};

    /** Sent (with extra "enable") when the effects' switch changes. */
    public static String getEnableAction(Context context) {
        // Prefixed with the package name, so a package p gives p.effect.ENABLE and the action is
        // specific to this app.
        return context.getPackageName() + ".effect.ENABLE";
    }

    /** Sent (with extra "enable") to turn the effects off from outside the effect screens. */
    public static String getDisableAction(Context context) {
        return context.getPackageName() + ".effect.DISABLE";
    }

    /** Sent when the band table or the custom presets changed and the effect pages must reload. */
    public static String getReloadAction(Context context) {
        return context.getPackageName() + ".effect.RELOAD";
    }

    /** Sent when a whole set of band levels is applied from outside the adjust screen. */
    public static String getBandsAction(Context context) {
        return context.getPackageName() + ".effect.BANDS";
    }

    public static int getBandCount() {
        return BAND_NAMES.length;
    }

    public static String[] getBandNames() {
        // A clone on each call, so a caller that sorts or edits the names leaves the table
        // unchanged.
        return BAND_NAMES.clone();
    }

    public static int[] getFlatBands() { return FLAT.clone(); }
    public static int[] getPopBands() { return POP.clone(); }
    public static int[] getClassicBands() { return CLASSIC.clone(); }
    public static int[] getRockBands() { return ROCK.clone(); }
    public static int[] getJazzBands() { return JAZZ.clone(); }
    public static int[] getDanceBands() { return DANCE.clone(); }

    /** The band levels of the preset screen's row, or null past the six presets. */
    public static int[] getPresetBands(int preset) {
        // 3 gives a fresh copy of ROCK, {5, 3, -1, 3, 5}; 6 or any negative index gives null,
        // which callers must check.
        switch (preset) {
            case 0: return getFlatBands();
            case 1: return getPopBands();
            case 2: return getClassicBands();
            case 3: return getRockBands();
            case 4: return getJazzBands();
            case 5: return getDanceBands();
            default: return null;
        }
    }

    /** The preset screen's rows: flat, pop, classic, rock, jazz, dance. */
    public static String[] getEffectNames(Context context) {
        return context.getResources().getStringArray(R.array.effect_presets);
    }

    /** The volume options of the adjust screen, in order. */
    public static String[] getPresetNames(Context context) {
        return context.getResources().getStringArray(R.array.effect_volumes);
    }

    public static int[] getPresetIcons() {
        // A single icon, whatever the number of presets.
        return new int[]{R.drawable.ic_effect_preset};
    }

    /** One icon per reverb preset of the home sound page (PresetReverb's seven). */
    public static int[] getReverbIcons() {
        int[] icons = new int[7];
        // All seven entries hold the same drawable.
        java.util.Arrays.fill(icons, R.drawable.ic_effect_preset);
        return icons;
    }

    /** The system's broadcast when a stream volume changes. */
    public static String getVolumeChangeAction(Context context) {
        // A fixed system action string, not built from the package name like the effect actions
        // above.
        return "android.media.VOLUME_CHANGED_ACTION";
    }

    public static int[] getVolumeIcons() {
        return new int[]{R.drawable.ic_effect_volume};
    }

    /** Whether the custom preset with this id is the one in use: its bands are the saved ones. */
    public static boolean isPlaylistActive(Context context, long id) {
        // The saved levels are read once. A preset matches only if its band array equals them in
        // length and element by element: {5, 3, -1, 3, 5} against {5, 3, -1, 3, 4} is false.
        int[] saved = com.fenvaro.musiceffect.utils.EffectPrefs.loadBandLevels(context);
        for (model.Playlist preset : new data.PresetRepository(context).getAll()) {
            // The first preset with that id decides; an id with no preset gives false.
            if (preset.getId() == id) return java.util.Arrays.equals(saved, preset.getBands());
        }
        return false;
    }
}
