package app.res;

/**
 * A fixed resource id that must match the generated resource table.
 */
public final class MiscResIds {
    public final static int miscId = 2131100929;
}
