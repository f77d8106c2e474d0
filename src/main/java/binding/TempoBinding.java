/*
 * Gives typed access to the tempo layout: a ConstraintLayout root, two icons, a divider, title
 * texts, two TempoSeekBar controls, value labels, three button views and footer texts. Instances
 * come from inflate, which inflates the layout and may add it to a parent, or from bind on an
 * already inflated view. Both routes reach bind, the only caller of the private constructor. bind
 * checks the required IDs in a fixed order, and the first one missing stops construction with an
 * exception that names it. The same root object is stored in two fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.musiclib.tempo.TempoSeekBar;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;

public final class TempoBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns the ConstraintLayout type.
     */
    @NonNull private final ConstraintLayout root;
    /**
     * Holds the same object as root, because bind passes the one view for both parameters. Changes
     * made through either field affect the same layout.
     */
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Both icons must be ImageViews. The generic lookup checks their type at the assignment in
     * bind and throws ClassCastException on a mismatch.
     */
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;

    /**
     * Typed as plain View, so any view class with the divider ID satisfies the lookup.
     */
    @NonNull public final View divider;

    /**
     * These three are found by the tempoTitleText, tempoArtistText and tempoAlbumText IDs, not by
     * IDs that match the field names.
     */
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;
    @NonNull public final TextView albumText;

    /**
     * Both controls use the TempoSeekBar class. The pitch control is found by the pitchSeekBar ID,
     * and a view of another class there causes ClassCastException in bind.
     */
    @NonNull public final TempoSeekBar tempoSeekBar;
    @NonNull public final TempoSeekBar pitchSeekBar;

    /**
     * minText and maxText use IDs of the same names, while valueText and unitText are found by
     * tempoValueText and tempoUnitText.
     */
    @NonNull public final TextView minText;
    @NonNull public final TextView maxText;
    @NonNull public final TextView valueText;
    @NonNull public final TextView unitText;

    /**
     * The three buttons are typed as plain View, so bind checks only that they exist, not their
     * class.
     */
    @NonNull public final View minusButton;
    @NonNull public final View plusButton;
    @NonNull public final View resetButton;

    /**
     * hintText is found by the tempoHintText ID, stepText by stepText and footerText by
     * tempoFooterText.
     */
    @NonNull public final TextView hintText;
    @NonNull public final TextView stepText;
    @NonNull public final TextView footerText;

    /**
     * Parameter order must match the argument list in bind. Several parameters share a type, so a
     * reordering would bind the wrong views without any error.
     */
    private TempoBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull TextView artistText,
            @NonNull TextView albumText,
            @NonNull TempoSeekBar tempoSeekBar,
            @NonNull TempoSeekBar pitchSeekBar,
            @NonNull TextView minText,
            @NonNull TextView maxText,
            @NonNull TextView valueText,
            @NonNull TextView unitText,
            @NonNull View minusButton,
            @NonNull View plusButton,
            @NonNull View resetButton,
            @NonNull TextView hintText,
            @NonNull TextView stepText,
            @NonNull TextView footerText) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.tempoSeekBar = tempoSeekBar;
        this.pitchSeekBar = pitchSeekBar;
        this.minText = minText;
        this.maxText = maxText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.resetButton = resetButton;
        this.hintText = hintText;
        this.stepText = stepText;
        this.footerText = footerText;
    }

    @NonNull
    public static TempoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false: parent only supplies layout params for the root, and the
        // explicit addView below decides attachment.
        View view = inflater.inflate(LayoutIds.tempo, parent, false);
        // attachToParent set to true requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TempoBinding bind(@NonNull View view) {
        // id is set before each lookup, so when the chain stops it holds the ID that was not
        // found, for the exception below. Lookups search the descendants of view, not view itself.
        int id = ResourceIdsA.leftIcon;
        ImageView leftIcon = ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = ResourceIdsA.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = ResourceIdsA.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    // The text lookups use tempo-prefixed IDs, which keeps them distinct from the
                    // titleText-style IDs in the other layouts.
                    id = ResourceIdsA.tempoTitleText;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ResourceIdsA.tempoArtistText;
                        TextView artistText = ViewBindings.findChildViewById(view, id);
                        if (artistText != null) {
                            id = ResourceIdsA.tempoAlbumText;
                            TextView albumText = ViewBindings.findChildViewById(view, id);
                            if (albumText != null) {
                                id = ResourceIdsA.tempoSeekBar;
                                // The assignment narrows the generic result to TempoSeekBar. The
                                // pitch lookup below depends on the same class.
                                TempoSeekBar tempoSeekBar = ViewBindings.findChildViewById(view, id);
                                if (tempoSeekBar != null) {
                                    id = ResourceIdsA.pitchSeekBar;
                                    TempoSeekBar pitchSeekBar = ViewBindings.findChildViewById(view, id);
                                    if (pitchSeekBar != null) {
                                        id = ResourceIdsA.minText;
                                        TextView minText = ViewBindings.findChildViewById(view, id);
                                        if (minText != null) {
                                            id = ResourceIdsA.maxText;
                                            TextView maxText = ViewBindings.findChildViewById(view, id);
                                            if (maxText != null) {
                                                id = ResourceIdsA.tempoValueText;
                                                TextView valueText = ViewBindings.findChildViewById(view, id);
                                                if (valueText != null) {
                                                    id = ResourceIdsA.tempoUnitText;
                                                    TextView unitText = ViewBindings.findChildViewById(view, id);
                                                    if (unitText != null) {
                                                        // The three button lookups check only that each view
                                                        // exists under view.
                                                        id = ResourceIdsA.minusButton;
                                                        View minusButton = ViewBindings.findChildViewById(view, id);
                                                        if (minusButton != null) {
                                                            id = ResourceIdsA.plusButton;
                                                            View plusButton = ViewBindings.findChildViewById(view, id);
                                                            if (plusButton != null) {
                                                                id = ResourceIdsA.resetButton;
                                                                View resetButton = ViewBindings.findChildViewById(view, id);
                                                                if (resetButton != null) {
                                                                    id = ResourceIdsA.tempoHintText;
                                                                    TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                    if (hintText != null) {
                                                                        id = ResourceIdsA.stepText;
                                                                        TextView stepText = ViewBindings.findChildViewById(view, id);
                                                                        if (stepText != null) {
                                                                            id = ResourceIdsA.tempoFooterText;
                                                                            TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                            if (footerText != null) {
                                                                                // view is cast to ConstraintLayout twice, once for
                                                                                // root and once for rootLayout, so the layout root
                                                                                // must be a ConstraintLayout or this throws
                                                                                // ClassCastException.
                                                                                return new TempoBinding((ConstraintLayout) view, (ConstraintLayout) view, leftIcon, rightIcon, divider, titleText, artistText, albumText, tempoSeekBar, pitchSeekBar, minText, maxText, valueText, unitText, minusButton, plusButton, resetButton, hintText, stepText, footerText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if resetButton is absent, all lookups through plusButton succeed, id holds
        // resetButton, and its full resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as rootLayout.
        return root;
    }
}
