/*
 * Holds two named int constants, fixed at compile time, for reference by name.
 */
package app.res.drawables;

public final class StringIds {
    public static final int titleText = 2131820546;
    public static final int messageText = 2131820547;
}
