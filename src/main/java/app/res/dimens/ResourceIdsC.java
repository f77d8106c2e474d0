/*
 * Declares three fixed int constants, each valued as the digits ending its name.
 */
package app.res.dimens;

public final class ResourceIdsC {
    public static final int resourceIdA2131820546 = 2131820546;
    public static final int resourceIdB2131820547 = 2131820547;
    public static final int resourceIdC2131820548 = 2131820548;
}
