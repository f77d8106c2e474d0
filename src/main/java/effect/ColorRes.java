/*
 * Constants that copy three R.color values; each must match a resource of that name in R, or this
 * class stops compiling.
 */
package effect;

import musicplayer.audio.R;

/** The sound-effect screens' color resources under the names their code uses. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int colorSwitch = R.color.colorSwitch;
    public static final int effectUnselected = R.color.effectUnselected;
    public static final int eqBackground = R.color.eqBackground;
}
