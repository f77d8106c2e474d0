/*
 * Holds one named int constant, fixed at compile time, for reference by name.
 */
package app.res.layouts;

public final class MenuIds {
    public static final int mainMenu = 2131297026;
}
