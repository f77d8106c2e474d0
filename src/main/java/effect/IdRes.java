/*
 * Constants copying the effect screens' R.id values under the same names, so that code refers to
 * this class rather than to R. Each field is set from R when the class loads. A field must match
 * an id of the same name in R or this class fails to compile, so renaming an id in the layouts
 * means renaming it here too.
 */
package effect;

import musicplayer.audio.R;

/** The sound-effect screens' id resources under the names their code uses. */
public final class IdRes {
    private IdRes() {
    }

    public static final int adContainer = R.id.adContainer;
    public static final int backButton = R.id.backButton;
    public static final int bandList = R.id.bandList;
    public static final int bassSeekbar = R.id.bassSeekbar;
    public static final int bezierView = R.id.bezierView;
    public static final int cardContainer = R.id.cardContainer;
    public static final int container = R.id.container;
    public static final int effectList = R.id.effectList;
    public static final int effectNameText = R.id.effectNameText;
    public static final int enableSwitch = R.id.enableSwitch;
    public static final int et_name = R.id.et_name;
    public static final int presetText = R.id.presetText;
    public static final int recycler_view = R.id.recycler_view;
    public static final int settingsButton = R.id.settingsButton;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_delete = R.id.tv_delete;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_title = R.id.tv_title;
    public static final int virtualSeekbar = R.id.virtualSeekbar;
    public static final int volumeText = R.id.volumeText;
    public static final int bandSeekbar = R.id.bandSeekbar;
    public static final int bandName = R.id.bandName;
}
