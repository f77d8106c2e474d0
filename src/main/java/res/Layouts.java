/*
 * Aliases the R.layout ids of four layouts under the short names the app.ui.binding bindings read.
 */
package res;

import musicplayer.audio.R;

/** The app.ui.binding layouts under the names the bindings use. */
public final class Layouts {
    private Layouts() {
    }

    public static final int i = R.layout.recycler_list;
    public static final int m = R.layout.item_thumbnail;
    public static final int n = R.layout.player_controls;
    public static final int o = R.layout.frame_container;
}
