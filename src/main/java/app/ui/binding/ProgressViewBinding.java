/*
 * Binds the progress overlay layout: a ConstraintLayout root with four image views, brightness,
 * volume and seek panels, two progress bars, four labels and a title. inflate builds the view from
 * Layouts.progressView and passes it to bind. bind looks up all fourteen children by id in a fixed
 * order inside a labelled block. The first lookup that returns null breaks out of the block, and
 * id, set before each lookup, then names the missing view in a NullPointerException; the binding
 * is constructed only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.videoplayer.Ids;
import app.videoplayer.Layouts;

public final class ProgressViewBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each child field is final and set only through the private constructor, so inflate or bind
     * is the only way to obtain a binding and all fields are non-null once one exists.
     */
    @NonNull
    public final AppCompatImageView mainView;
    @NonNull
    public final AppCompatImageView speedView;
    @NonNull
    public final AppCompatImageView ratioView;
    @NonNull
    public final AppCompatImageView switchView;
    @NonNull
    public final LinearLayout brightnessLayout;
    @NonNull
    public final LinearLayout volumeLayout;
    @NonNull
    public final LinearLayout seekLayout;
    @NonNull
    public final ProgressBar brightnessProgress;
    @NonNull
    public final ProgressBar volumeProgress;
    @NonNull
    public final AppCompatTextView brightnessText;
    @NonNull
    public final AppCompatTextView volumeText;
    @NonNull
    public final AppCompatTextView seekText;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final TextView videoTitleText;

    /**
     * The constructor only stores the references it is given; the null checks happen in bind
     * before it is called.
     */
    private ProgressViewBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView mainView,
                                @NonNull AppCompatImageView speedView,
                                @NonNull AppCompatImageView ratioView,
                                @NonNull AppCompatImageView switchView,
                                @NonNull LinearLayout brightnessLayout,
                                @NonNull LinearLayout volumeLayout,
                                @NonNull LinearLayout seekLayout,
                                @NonNull ProgressBar brightnessProgress,
                                @NonNull ProgressBar volumeProgress,
                                @NonNull AppCompatTextView brightnessText,
                                @NonNull AppCompatTextView volumeText,
                                @NonNull AppCompatTextView seekText,
                                @NonNull AppCompatTextView durationText,
                                @NonNull TextView videoTitleText) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.speedView = speedView;
        this.ratioView = ratioView;
        this.switchView = switchView;
        this.brightnessLayout = brightnessLayout;
        this.volumeLayout = volumeLayout;
        this.seekLayout = seekLayout;
        this.brightnessProgress = brightnessProgress;
        this.volumeProgress = volumeProgress;
        this.brightnessText = brightnessText;
        this.volumeText = volumeText;
        this.seekText = seekText;
        this.durationText = durationText;
        this.videoTitleText = videoTitleText;
    }

    /**
     * 根布局
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned root the layout itself rather than the parent;
        // the optional attach is done by addView, which needs a non-null parent.
        View root = inflater.inflate(Layouts.progressView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressViewBinding bind(@NonNull View rootView) {

        // Declared outside the block so its last value survives the break and identifies the view
        // that was not found.
        int id;
        // A null result breaks out of this block, skipping the remaining lookups and the return.
        // Example: if speedView is absent, the mainView lookup succeeds, id becomes Ids.speedView,
        // the lookup returns null, and control jumps to the throw with id still equal to
        // Ids.speedView.
        missingId: {
            // To add a view, add a field and a constructor parameter, then a step like this one
            // before the return, setting id before the lookup.
            id = Ids.mainView;
            AppCompatImageView mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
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

            id = Ids.switchView;
            AppCompatImageView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = Ids.brightnessLayout;
            LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
            if (brightnessLayout == null) {
                break missingId;
            }

            id = Ids.volumeLayout;
            LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (volumeLayout == null) {
                break missingId;
            }

            id = Ids.seekLayout;
            LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekLayout == null) {
                break missingId;
            }

            id = Ids.brightnessProgress;
            ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
            if (brightnessProgress == null) {
                break missingId;
            }

            id = Ids.volumeProgress;
            ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
            if (volumeProgress == null) {
                break missingId;
            }

            id = Ids.brightnessText;
            AppCompatTextView brightnessText = ViewBindings.findChildViewById(rootView, id);
            if (brightnessText == null) {
                break missingId;
            }

            id = Ids.volumeText;
            AppCompatTextView volumeText = ViewBindings.findChildViewById(rootView, id);
            if (volumeText == null) {
                break missingId;
            }

            id = Ids.seekText;
            AppCompatTextView seekText = ViewBindings.findChildViewById(rootView, id);
            if (seekText == null) {
                break missingId;
            }

            id = Ids.durationText;
            AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = Ids.videoTitleText;
            TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (videoTitleText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found their views; a root of any type other
            // than ConstraintLayout makes the cast throw ClassCastException.
            return new ProgressViewBinding((ConstraintLayout) rootView, mainView, speedView,
                    ratioView, switchView, brightnessLayout, volumeLayout, seekLayout, brightnessProgress,
                    volumeProgress, brightnessText, volumeText, seekText, durationText, videoTitleText);
        }
        // Reached only through a break; the failing id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means no binding is ever created with a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
