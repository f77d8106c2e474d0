/*
 * Holds two compile-time int constants that callers reference by name instead of literals.
 */
package app.contract;

public final class LayoutResIds {
    public final static int firstLayoutId = 2131492902;
    public final static int secondLayoutId = 2131493091;
}
