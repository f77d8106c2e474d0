/*
 * Gives the video player's binding code int constants for its view ids, each copied from the app's
 * generated R.id class. As static final fields read from R, they always hold the same values as
 * the resource ids they name.
 */
package app.videoplayer;

import musicplayer.audio.R;

/** View ids of the video player bindings. */
public final class Ids {
    /**
     * Private, so the class is never instantiated and only serves its constants.
     */
    private Ids() {
    }

    public static final int brightnessLayout = R.id.brightnessLayout;
    public static final int brightnessProgress = R.id.brightnessProgress;
    public static final int brightnessText = R.id.brightnessText;
    public static final int durationText = R.id.durationText;
    public static final int frameContainer = R.id.frameContainer;
    public static final int mainView = R.id.mainView;
    public static final int ratioView = R.id.ratioView;
    public static final int seekLayout = R.id.seekLayout;
    public static final int seekText = R.id.seekText;
    public static final int speedView = R.id.speedView;
    public static final int switchView = R.id.switchView;
    public static final int videoTitleText = R.id.videoTitleText;
    public static final int volumeLayout = R.id.volumeLayout;
    public static final int volumeProgress = R.id.volumeProgress;
    public static final int volumeText = R.id.volumeText;
}
