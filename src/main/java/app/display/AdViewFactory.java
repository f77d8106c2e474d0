package app.display;

import android.content.res.Resources;

/** Sizes of the list rows that share the screen with ads. */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    public static final class Layout {
        private Layout() {
        }

        /** Narrow screens show grids in one column. */
        public static boolean isCompact() {
            return Resources.getSystem().getConfiguration().screenWidthDp < 320;
        }
    }
}
