/*
 * Constants copying the effect screens' R.string values under the same names, so their code names
 * strings through this class. Each name must exist in R, so a string resource renamed or removed
 * there must be changed here as well, or the build fails.
 */
package effect;

import musicplayer.audio.R;

/** The sound-effect screens' string resources under the names their code uses. */
public final class StringRes {
    private StringRes() {
    }

    public static final int add_music_first = R.string.add_music_first;
    public static final int create_failed = R.string.create_failed;
    public static final int custom = R.string.custom;
    public static final int edit_playlist = R.string.edit_playlist;
    public static final int enable_equalizer = R.string.enable_equalizer;
    public static final int name_empty = R.string.name_empty;
    public static final int name_exists = R.string.name_exists;
    public static final int name_too_long = R.string.name_too_long;
    public static final int new_playlist = R.string.new_playlist;
    public static final int none = R.string.none;
    public static final int playlist_in_use = R.string.playlist_in_use;
    public static final int success = R.string.success;
}
