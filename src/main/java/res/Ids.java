/*
 * Aliases R.id values under the short field names the app.ui.binding bindings read. Each constant
 * is just the id, so values match R.id at every build.
 */
package res;

import musicplayer.audio.R;

/** View ids of the app.ui.binding layouts under the names the bindings use. */
public final class Ids {
    private Ids() {
    }

    public static final int A = R.id.avatarImage;
    public static final int H = R.id.frameContainer;
    /**
     * X0 and e1 hold the same id, so both names find the same titleText view.
     */
    public static final int X0 = R.id.titleText;
    public static final int e1 = R.id.titleText;
    public static final int j = R.id.imageView1;
    public static final int m1 = R.id.subtitleText;
    public static final int r = R.id.imageView2;
    public static final int t = R.id.imageView3;
    public static final int t0 = R.id.leftPanel;
    public static final int u0 = R.id.rightPanel;
    public static final int v = R.id.imageView4;
    public static final int v1 = R.id.divider;
    public static final int w = R.id.iconImage;
    public static final int w0 = R.id.recyclerView;
    public static final int x = R.id.imageView5;
    public static final int y = R.id.imageView6;
}
