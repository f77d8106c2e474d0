/*
 * Holds four named int constants, fixed at compile time, that other code references by name.
 */
package app.res.drawables;

public final class DrawableIds {
    public static final int logoIcon = 2131231006;
    public static final int placeholderImage = 2131231280;
    public static final int bannerImage = 2131231436;
    public static final int defaultCover = 2131231528;
}
