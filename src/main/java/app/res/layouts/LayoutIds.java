/*
 * Holds one named int constant, fixed at compile time, for reference by name.
 */
package app.res.layouts;

public final class LayoutIds {
    public static final int mainLayout = 2130969675;
}
