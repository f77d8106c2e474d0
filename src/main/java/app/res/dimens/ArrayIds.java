/*
 * Gives the reverb preset string-array id the name presetNames for the code that reads it.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** String-array ids under the names the code uses. */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int presetNames = R.array.reverb_presets;
}
