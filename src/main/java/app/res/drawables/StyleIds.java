/*
 * Holds two named int constants, fixed at compile time, for reference by name.
 */
package app.res.drawables;

public final class StyleIds {
    public static final int dialogStyle = 2131951911;
    public static final int buttonStyle = 2131952845;
}
