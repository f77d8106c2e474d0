/*
 * Holds the attribute array for obtainStyledAttributes and the indexes into the TypedArray it
 * returns, for reading the letter bar's three colours. Package-private, so only app.ui.index code
 * reads it.
 */
package app.ui.index;

import musicplayer.audio.R;

/** The styleable attributes of the letter index bar. */
final class LetterViewAttrs {
    static final int[] LETTER_VIEW_STYLEABLE = R.styleable.LetterView;
    static final int BACKGROUND_COLOR = R.styleable.LetterView_letterBackgroundColor;
    static final int LETTER_COLOR = R.styleable.LetterView_letterColor;
    static final int HIGHLIGHT_COLOR = R.styleable.LetterView_letterHighlightColor;

    private LetterViewAttrs() {
    }
}
