/*
 * Holds four int constants, each equal to the digits that end its own name.
 */
package app.res.dimens;

public final class ResourceIdsB {
    public static final int resourceIdA2131623937 = 2131623937;
    public static final int resourceIdB2131623938 = 2131623938;
    public static final int resourceIdC2131623939 = 2131623939;
    public static final int resourceIdD2131623941 = 2131623941;
}
