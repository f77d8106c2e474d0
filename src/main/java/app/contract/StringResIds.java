/*
 * Holds two compile-time int constants that callers reference by name instead of literals.
 */
package app.contract;

public final class StringResIds {
    public final static int firstStringId = 2131689474;
    public final static int secondStringId = 2131689475;
}
