/*
 * Declares two fixed int constants, first and second, for code to reference by name.
 */
package app.res2;

public final class StringIds {
    public static final int first = 2131099769;
    public static final int second = 2131100965;
}
