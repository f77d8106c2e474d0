/*
 * Declares one fixed int constant, raw, for code to reference by name.
 */
package app.res2;

public final class RawIds {
    public static final int raw = 2131887162;
}
