/*
 * Declares two fixed int constants, first and second, for code to reference by name.
 */
package app.res2;

public final class ColorIds {
    public static final int first = 2131689496;
    public static final int second = 2131689497;
}
