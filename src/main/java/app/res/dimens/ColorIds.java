/*
 * Holds two named int constants, fixed at compile time, for other code to reference.
 */
package app.res.dimens;

public final class ColorIds {
    public static final int primaryColor = 2130903059;
    public static final int secondaryColor = 2130903071;
}
