/*
 * Holds the color resource id that LetterViewHost falls back to for its highlight color.
 */
package app.ui.index;

public final class IndexResources {
    public static final int highlightColorId = 2131099769;
}
