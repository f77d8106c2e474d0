/*
 * Declares one fixed int constant, layout, for code to reference by name.
 */
package app.res2;

public final class LayoutIds {
    public static final int layout = 2131492897;
}
