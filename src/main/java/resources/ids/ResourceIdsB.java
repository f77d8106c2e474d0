package resources.ids;

/**
 * Holds a compiled resource id.
 */
public final class ResourceIdsB {
    /**
     * A static final int constant is copied into each caller, so callers must be rebuilt after a
     * change.
     */
    public static final int resourceId = 2131952813;
}
