/*
 * Constants copying two R.attr values so the effect code can name them without R.
 */
package effect;

import musicplayer.audio.R;

/** The sound-effect screens' attr resources under the names their code uses. */
public final class AttrIds {
    private AttrIds() {
    }

    public static final int clear_icon = R.attr.clear_icon;
    public static final int presetTint = R.attr.presetTint;
}
