package resources.ids;

/**
 * Holds a compiled resource id.
 */
public final class ResourceIds {
    /**
     * Compile-time constant: javac inlines it into callers, so changing it means recompiling them.
     */
    public static final int resourceId = 2130968926;
}
