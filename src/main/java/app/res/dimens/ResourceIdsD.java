/*
 * Defines one int constant equal to the digits ending its name.
 */
package app.res.dimens;

public final class ResourceIdsD {
    public static final int resourceIdA2132082697 = 2132082697;
}
