/*
 * Binds the video controller layout: a ConstraintLayout root with fourteen image views, an image
 * button, top and controls containers, a preview seek bar with its preview layout and container,
 * and title and time labels. inflate builds the view from Layouts.videoController and passes it to
 * bind. bind looks up each child by id in a fixed order within a labelled block; the first missing
 * view breaks out, and the id set just before its lookup names it in a NullPointerException.
 * bottomLayout is not looked up but is the root itself, so rootView and bottomLayout refer to the
 * same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videoplayer.weidget.view.preview.PreviewLayout;
import com.fenvaro.videoplayer.weidget.view.preview.PreviewSeekBar;

import resources.Ids;
import resources.Layouts;

public final class VideoControllerBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * All twenty-four child fields are final and set only by the private constructor, which bind
     * calls once every lookup has succeeded.
     */
    @NonNull
    public final AppCompatImageButton imageButton;
    @NonNull
    public final ConstraintLayout controlsLayout;
    /**
     * Not a child view: bind assigns the root ConstraintLayout here, so changes made through
     * bottomLayout apply to the whole controller.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final PreviewLayout previewLayout;
    @NonNull
    public final PreviewSeekBar seekBar;
    @NonNull
    public final AppCompatImageView openView;
    @NonNull
    public final AppCompatImageView projectorView;
    @NonNull
    public final AppCompatImageView settingsView;
    @NonNull
    public final AppCompatImageView speedView;
    @NonNull
    public final AppCompatImageView ratioView;
    @NonNull
    public final AppCompatImageView qualityView;
    @NonNull
    public final AppCompatImageView scaleView;
    @NonNull
    public final AppCompatImageView playModeView;
    @NonNull
    public final AppCompatImageView previousView;
    @NonNull
    public final AppCompatImageView playPauseView;
    @NonNull
    public final AppCompatImageView nextView;
    @NonNull
    public final AppCompatImageView aspectView;
    @NonNull
    public final AppCompatImageView lockView;
    @NonNull
    public final AppCompatImageView playlistView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView currentTimeView;
    @NonNull
    public final AppCompatTextView totalTimeView;

    /**
     * The parameter order differs from the field declaration order, with the image views placed
     * before controlsLayout. The call in bind follows this parameter order, so both must change
     * together when a view is added.
     */
    private VideoControllerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageButton imageButton,
                                   @NonNull AppCompatImageView openView,
                                   @NonNull AppCompatImageView projectorView,
                                   @NonNull AppCompatImageView settingsView,
                                   @NonNull AppCompatImageView speedView,
                                   @NonNull AppCompatImageView ratioView,
                                   @NonNull AppCompatImageView qualityView,
                                   @NonNull AppCompatImageView scaleView,
                                   @NonNull AppCompatImageView playModeView,
                                   @NonNull AppCompatImageView previousView,
                                   @NonNull AppCompatImageView playPauseView,
                                   @NonNull AppCompatImageView nextView,
                                   @NonNull AppCompatImageView aspectView,
                                   @NonNull AppCompatImageView lockView,
                                   @NonNull AppCompatImageView playlistView,
                                   @NonNull ConstraintLayout controlsLayout,
                                   @NonNull RelativeLayout topLayout,
                                   @NonNull ConstraintLayout bottomLayout,
                                   @NonNull FrameLayout previewContainer,
                                   @NonNull PreviewLayout previewLayout,
                                   @NonNull PreviewSeekBar seekBar,
                                   @NonNull AppCompatTextView titleView,
                                   @NonNull AppCompatTextView currentTimeView,
                                   @NonNull AppCompatTextView totalTimeView) {
        // Only stores references; no lookups or checks happen here, since bind passes views it has
        // already checked.
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.openView = openView;
        this.projectorView = projectorView;
        this.settingsView = settingsView;
        this.speedView = speedView;
        this.ratioView = ratioView;
        this.qualityView = qualityView;
        this.scaleView = scaleView;
        this.playModeView = playModeView;
        this.previousView = previousView;
        this.playPauseView = playPauseView;
        this.nextView = nextView;
        this.aspectView = aspectView;
        this.lockView = lockView;
        this.playlistView = playlistView;
        this.controlsLayout = controlsLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.previewContainer = previewContainer;
        this.previewLayout = previewLayout;
        this.seekBar = seekBar;
        this.titleView = titleView;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
    }

    /**
     * 根布局
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as bottomLayout.
        return rootView;
    }

    @NonNull
    public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Ids and Layouts here come from the resources package, unlike the other two bindings,
        // which import them from app.videoplayer. The layout is inflated unattached and added to
        // parent by addView only when requested, which requires a non-null parent.
        View root = inflater.inflate(Layouts.videoController, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoControllerBinding bind(@NonNull View rootView) {

        // Declared outside the block so that after a break it still holds the id of the view that
        // was not found.
        int id;
        // Lookups stop at the first miss. Example: if lockView is absent, the first thirteen
        // lookups succeed, id is set to Ids.lockView, the null result breaks out, and the
        // exception names that id.
        missingId: {
            // To add a view, set id, look it up and break on null in the same way, then extend the
            // constructor and the call that creates the binding.
            id = Ids.imageButton;
            AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = Ids.openView;
            AppCompatImageView openView = ViewBindings.findChildViewById(rootView, id);
            if (openView == null) {
                break missingId;
            }

            id = Ids.projectorView;
            AppCompatImageView projectorView = ViewBindings.findChildViewById(rootView, id);
            if (projectorView == null) {
                break missingId;
            }

            id = Ids.settingsView;
            AppCompatImageView settingsView = ViewBindings.findChildViewById(rootView, id);
            if (settingsView == null) {
                break missingId;
            }

            id = Ids.speedView;
            AppCompatImageView speedView = ViewBindings.findChildViewById(rootView, id);
            if (speedView == null) {
                break missingId;
            }

            id = Ids.ratioView;
            AppCompatImageView ratioView = ViewBindings.findChildViewById(rootView, id);
            if (ratioView == null) {
                break missingId;
            }

            id = Ids.qualityView;
            AppCompatImageView qualityView = ViewBindings.findChildViewById(rootView, id);
            if (qualityView == null) {
                break missingId;
            }

            id = Ids.scaleView;
            AppCompatImageView scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }

            id = Ids.playModeView;
            AppCompatImageView playModeView = ViewBindings.findChildViewById(rootView, id);
            if (playModeView == null) {
                break missingId;
            }

            id = Ids.previousView;
            AppCompatImageView previousView = ViewBindings.findChildViewById(rootView, id);
            if (previousView == null) {
                break missingId;
            }

            id = Ids.playPauseView;
            AppCompatImageView playPauseView = ViewBindings.findChildViewById(rootView, id);
            if (playPauseView == null) {
                break missingId;
            }

            id = Ids.nextView;
            AppCompatImageView nextView = ViewBindings.findChildViewById(rootView, id);
            if (nextView == null) {
                break missingId;
            }

            id = Ids.aspectView;
            AppCompatImageView aspectView = ViewBindings.findChildViewById(rootView, id);
            if (aspectView == null) {
                break missingId;
            }

            id = Ids.lockView;
            AppCompatImageView lockView = ViewBindings.findChildViewById(rootView, id);
            if (lockView == null) {
                break missingId;
            }

            id = Ids.playlistView;
            AppCompatImageView playlistView = ViewBindings.findChildViewById(rootView, id);
            if (playlistView == null) {
                break missingId;
            }

            id = Ids.controlsLayout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = Ids.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // No lookup and no change to id here: the root itself serves as bottomLayout, and the
            // cast throws ClassCastException if the root is not a ConstraintLayout. Each later
            // step reassigns id before its lookup, so a later miss is still reported with the
            // right id.
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            id = Ids.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = Ids.previewLayout;
            PreviewLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            // Looked up after the preview layout and its container, so when several are absent the
            // earliest in this order is the one reported.
            id = Ids.seekBar;
            PreviewSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = Ids.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Ids.currentTimeView;
            AppCompatTextView currentTimeView = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeView == null) {
                break missingId;
            }

            id = Ids.totalTimeView;
            AppCompatTextView totalTimeView = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeView == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed; the root is passed both as
            // rootView and, through bottomLayout, as a child field.
            return new VideoControllerBinding((ConstraintLayout) rootView, imageButton, openView,
                    projectorView, settingsView, speedView, ratioView, qualityView, scaleView, playModeView,
                    previousView, playPauseView, nextView, aspectView, lockView, playlistView,
                    controlsLayout, topLayout, bottomLayout, previewContainer, previewLayout, seekBar,
                    titleView, currentTimeView, totalTimeView);
        }
        // Reached only through a break; id holds the failing lookup's id, converted to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means no binding is ever created with a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
