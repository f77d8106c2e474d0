/*
 * Maps the code's names for style resources to R.style ids, used for dialog themes and window
 * animations.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The app's style resources under the names the code uses. */
public final class ResStyle {
    private ResStyle() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int TransparentDialog = R.style.TransparentDialog;
    public static final int a = R.style.a;
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int dialogStyle = R.style.dialogStyle;
    /**
     * dialog_animation and dialogAnimation above are two different resources, not one resource
     * under two spellings.
     */
    public static final int dialog_animation = R.style.dialog_animation;
    public static final int popup_animation = R.style.popup_animation;

    // ---- the home equalizer page ----
    public static final int saveDialogStyle = R.style.dialogStyle;
    public static final int editDialogStyle = R.style.dialogStyle;
    public static final int popupAnimationStyle = R.style.popup_animation;
}
