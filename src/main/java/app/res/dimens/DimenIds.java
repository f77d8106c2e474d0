/*
 * Holds three named int constants, fixed at compile time, referenced by name elsewhere.
 */
package app.res.dimens;

public final class DimenIds {
    public static final int marginSmall = 2131165277;
    public static final int marginLarge = 2131166003;
    public static final int cornerRadius = 2131166025;
}
