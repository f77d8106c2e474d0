/*
 * Holds two style resource ids as integer constants.
 */
package app.resids;

public final class StyleRes {

    public static final int firstStyleId = 2131951917;

    public static final int secondStyleId = 2131952822;
}
