/*
 * Constants copying six R.layout values (screens, a dialog, a popup and list rows) under the same
 * names; a layout removed or renamed in R breaks compilation here until this class follows.
 */
package effect;

import musicplayer.audio.R;

/** The sound-effect screens' layout resources under the names their code uses. */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activity_effect_adjust = R.layout.activity_effect_adjust;
    public static final int activity_sound_effect = R.layout.activity_sound_effect;
    public static final int dialog_playlist_name = R.layout.dialog_playlist_name;
    public static final int popup_list = R.layout.popup_list;
    public static final int item_effect_preset = R.layout.item_effect_preset;
    public static final int item_effect_band = R.layout.item_effect_band;
}
