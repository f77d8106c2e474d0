/*
 * Wraps an inflated preview-controls layout and exposes its root ConstraintLayout plus 13 required
 * child views as final fields, so callers reach them without their own ID lookups. inflate builds
 * the view tree from the layout resource and hands it to bind. bind looks up each child by ID in a
 * fixed order and constructs the binding only when every one is found. If any child is absent, it
 * throws a NullPointerException that names the first missing ID. The binding holds no state beyond
 * these references, so it stays valid as long as the inflated views do.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videoplayer.weidget.view.preview.PreviewLayout;
import com.fenvaro.videoplayer.weidget.view.preview.PreviewSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.Ids;
import resources.Layouts;

/**
 * Immutable holder: every reference is assigned once in the private constructor, and bind is the
 * only path that reaches it.
 */
public final class PreviewControlsBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; bind casts the view it receives to
     * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton previousButton;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final PreviewLayout previewLayout;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final PreviewSeekBar previewSeekBar;

    @NonNull
    public final AppCompatTextView currentTimeText;

    @NonNull
    public final AppCompatTextView totalTimeText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Typed as plain View because bind applies no cast to it, so any widget class carrying this ID
     * is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Private so that a binding can only come from bind, which has already checked every argument
     * for null before calling here.
     */
    private PreviewControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton previousButton,
            @NonNull AppCompatButton nextButton, @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView rightImage, @NonNull PreviewLayout previewLayout,
            @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
            @NonNull PreviewSeekBar previewSeekBar, @NonNull AppCompatTextView currentTimeText,
            @NonNull AppCompatTextView totalTimeText, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.previewLayout = previewLayout;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.previewSeekBar = previewSeekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Returns the same root instance bind was given, for the whole life of the binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static PreviewControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching is then done separately, so the returned root
        // is always the inflated layout itself and not the parent.
        View root = inflater.inflate(Layouts.previewControls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Shared with callers that inflate the view themselves, so the ID checks run the same way
        // on both paths.
        return bind(root);
    }

    /**
     * Each lookup searches only beneath rootView, and each cast throws ClassCastException if the
     * view found under an ID is of a different class.
     */
    @NonNull
    public static PreviewControlsBinding bind(@NonNull View rootView) {
        // Overwritten before every lookup, so when the block is left early it still holds the ID
        // that failed. For example, if previousButton is found but nextButton is not, id equals
        // Ids.nextButton when the throw runs.
        int id;
        // Labeled block: each break skips the return and falls through to the throw below.
        // Reordering the lookups changes which ID gets reported when several are missing.
        missingId: {
            id = Ids.previousButton;
            AppCompatButton previousButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = Ids.nextButton;
            AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = Ids.leftImage;
            AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = Ids.rightImage;
            AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = Ids.previewLayout;
            PreviewLayout previewLayout = (PreviewLayout) ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = Ids.leftContainer;
            LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = Ids.rightContainer;
            LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = Ids.previewSeekBar;
            PreviewSeekBar previewSeekBar = (PreviewSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (previewSeekBar == null) {
                break missingId;
            }

            id = Ids.currentTimeText;
            AppCompatTextView currentTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingId;
            }

            id = Ids.totalTimeText;
            AppCompatTextView totalTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalTimeText == null) {
                break missingId;
            }

            id = Ids.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.subtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Ids.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all 13 lookups returned non-null, which is what makes the
            // @NonNull fields hold.
            return new PreviewControlsBinding((ConstraintLayout) rootView, previousButton, nextButton, leftImage,
                    rightImage, previewLayout, leftContainer, rightContainer, previewSeekBar, currentTimeText,
                    totalTimeText, titleText, subtitleText, divider);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
