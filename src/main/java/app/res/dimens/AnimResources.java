/*
 * Maps the code's names for animation resources to their R.anim ids, so callers pass these ints
 * wherever an anim resource id is expected. Several names differ from the resource they hold, as
 * stay holding R.anim.anim_stills, so trace an animation by the R name on the right.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The app's anim resources under the names the code uses. */
public final class AnimResources {
    private AnimResources() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int enter = R.anim.enter;
    public static final int enterTablet = R.anim.enter_tablet;
    public static final int exit = R.anim.exit;
    public static final int player_enter = R.anim.player_enter;
    public static final int player_exit = R.anim.player_exit;
    public static final int tabletEnter = R.anim.tablet_enter;
    public static final int tablet_slide_in = R.anim.tablet_slide_in;

    // ---- the more menu, the tempo dialog, the artwork dialog and the cover picker ----
    public static final int slideIn = R.anim.slide_in;
    public static final int stay = R.anim.anim_stills;
    public static final int slideOut = R.anim.slide_out;
}
