/*
 * The lyric view's attribute array and three indices into it.
 */
package res;

import musicplayer.audio.R;

/** The styleable attributes of the lyric view. */
public final class StyleableRes {
    private StyleableRes() {
    }

    /**
     * Pass this array to obtainStyledAttributes; the index constants below then select entries of
     * the returned TypedArray.
     */
    public static final int[] LyricView = R.styleable.LyricView;
    public static final int LyricView_lrcPlayIcon = R.styleable.LyricView_lrcPlayIcon;
    public static final int LyricView_lrcTimelineType = R.styleable.LyricView_lrcTimelineType;
    public static final int LyricView_lrcCurrentLineHeightPercentage = R.styleable.LyricView_lrcCurrentLineHeightPercentage;
}
