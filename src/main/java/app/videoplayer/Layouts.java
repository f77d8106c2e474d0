/*
 * Holds the layout resource ids of the video player's frame and progress views, copied from
 * R.layout.
 */
package app.videoplayer;

import musicplayer.audio.R;

/** The video player binding layouts. */
public final class Layouts {
    private Layouts() {
    }

    public static final int frameLayout = R.layout.frame_layout_video;
    public static final int progressView = R.layout.progress_view;
}
