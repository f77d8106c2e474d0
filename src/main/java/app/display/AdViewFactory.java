/*
 * Decides whether list rows that share the screen with ads use their compact size, going by
 * whether AdManager reports a loaded ad.
 */
package app.display;


/** Sizes of the list rows that share the screen with ads. */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    public static final class Layout {
        private Layout() {
        }

        /** Lists are compact, without their ad row, while no ad is loaded. */
        public static boolean isCompact() {
            return !AdManager.isLoaded();
        }
    }
}
