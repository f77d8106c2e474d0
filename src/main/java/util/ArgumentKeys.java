/*
 * Holds string constants used as keys in fragment argument bundles.
 */
package util;

/** Keys of fragment arguments. */
public final class ArgumentKeys {
    private ArgumentKeys() {
    }

    /** The visualizer a page starts with. */
    public static final String PRESET_INDEX = "preset_index";
}
