/*
 * Gives typed access to the edit dialog layout: a CardView root and seventeen required children,
 * including three MyEditText inputs, three divider views, a button row and several text views. An
 * instance comes from inflate, which inflates the layout and may attach it to a parent, or from
 * bind on an already inflated view. Both paths end in bind, the only caller of the private
 * constructor. bind checks each ID in a fixed order and throws on the first one missing, so a
 * binding that is returned always has every field filled.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.musiclib.view.dialog.MyEditText;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
public final class EditDialogBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as CardView.
     */
    @NonNull private final CardView root;
    @NonNull public final TextView headerText;
    @NonNull public final TextView subtitleText;

    /**
     * topCard is found by the coverCard ID, and bottomCard by the bottomCard ID.
     */
    @NonNull public final CardView topCard;
    @NonNull public final CardView bottomCard;

    /**
     * findChildViewById is generic, so the type is checked at the assignment in bind. A view with
     * one of these IDs but of another class causes a ClassCastException there rather than a null
     * result.
     */
    @NonNull public final MyEditText titleInput;
    @NonNull public final MyEditText artistInput;
    @NonNull public final MyEditText albumInput;

    /**
     * Typed as plain View, so the lookup succeeds for any view class that carries these IDs.
     */
    @NonNull public final View leftDivider;
    @NonNull public final View centerDivider;
    @NonNull public final View rightDivider;

    /**
     * buttonRow is found by the contentRow ID, not by an ID named after the field.
     */
    @NonNull public final LinearLayout buttonRow;

    /**
     * These six text views are found by IDs with the same names as the fields.
     */
    @NonNull public final TextView valueText;
    @NonNull public final TextView unitText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView errorText;
    @NonNull public final TextView footerText;

    /**
     * Parameters follow the same order as the argument list in bind. Reordering one side without
     * the other would silently swap views of the same type.
     */
    private EditDialogBinding(
            @NonNull CardView root,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText,
            @NonNull CardView topCard,
            @NonNull CardView bottomCard,
            @NonNull MyEditText titleInput,
            @NonNull MyEditText artistInput,
            @NonNull MyEditText albumInput,
            @NonNull View leftDivider,
            @NonNull View centerDivider,
            @NonNull View rightDivider,
            @NonNull LinearLayout buttonRow,
            @NonNull TextView valueText,
            @NonNull TextView unitText,
            @NonNull TextView labelText,
            @NonNull TextView hintText,
            @NonNull TextView errorText,
            @NonNull TextView footerText) {
        this.root = root;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.titleInput = titleInput;
        this.artistInput = artistInput;
        this.albumInput = albumInput;
        this.leftDivider = leftDivider;
        this.centerDivider = centerDivider;
        this.rightDivider = rightDivider;
        this.buttonRow = buttonRow;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
    }

    @NonNull
    public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent is used only to derive layout params for the
        // root, and the addView below attaches it.
        View view = inflater.inflate(LayoutIds.editDialog, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditDialogBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in id, so the exception at the end reports the lookup
        // that failed.
        int id = ResourceIdsA.tv_cancel;
        // The field is called headerText but is found by the tv_cancel ID. The layout ID, not the
        // field name, decides which view is bound.
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = ResourceIdsA.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                // coverCard is an ID shared with the other bindings. The lookup searches only
                // under view, so matches in other layouts never interfere.
                id = ResourceIdsA.coverCard;
                CardView topCard = ViewBindings.findChildViewById(view, id);
                if (topCard != null) {
                    id = ResourceIdsA.bottomCard;
                    CardView bottomCard = ViewBindings.findChildViewById(view, id);
                    if (bottomCard != null) {
                        id = ResourceIdsA.titleInput;
                        MyEditText titleInput = ViewBindings.findChildViewById(view, id);
                        if (titleInput != null) {
                            id = ResourceIdsA.artistInput;
                            MyEditText artistInput = ViewBindings.findChildViewById(view, id);
                            if (artistInput != null) {
                                id = ResourceIdsA.albumInput;
                                MyEditText albumInput = ViewBindings.findChildViewById(view, id);
                                if (albumInput != null) {
                                    // The three dividers are looked up as plain View, so only
                                    // their presence is checked, not their class.
                                    id = ResourceIdsA.leftDivider;
                                    View leftDivider = ViewBindings.findChildViewById(view, id);
                                    if (leftDivider != null) {
                                        id = ResourceIdsA.centerDivider;
                                        View centerDivider = ViewBindings.findChildViewById(view, id);
                                        if (centerDivider != null) {
                                            id = ResourceIdsA.rightDivider;
                                            View rightDivider = ViewBindings.findChildViewById(view, id);
                                            if (rightDivider != null) {
                                                id = ResourceIdsA.contentRow;
                                                LinearLayout buttonRow = ViewBindings.findChildViewById(view, id);
                                                if (buttonRow != null) {
                                                    id = ResourceIdsA.valueText;
                                                    TextView valueText = ViewBindings.findChildViewById(view, id);
                                                    if (valueText != null) {
                                                        id = ResourceIdsA.unitText;
                                                        TextView unitText = ViewBindings.findChildViewById(view, id);
                                                        if (unitText != null) {
                                                            id = ResourceIdsA.labelText;
                                                            TextView labelText = ViewBindings.findChildViewById(view, id);
                                                            if (labelText != null) {
                                                                id = ResourceIdsA.hintText;
                                                                TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                if (hintText != null) {
                                                                    id = ResourceIdsA.errorText;
                                                                    TextView errorText = ViewBindings.findChildViewById(view, id);
                                                                    if (errorText != null) {
                                                                        id = ResourceIdsA.footerText;
                                                                        TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                        if (footerText != null) {
                                                                            // The layout root itself must be a CardView, or this
                                                                            // cast throws ClassCastException. The eighteen
                                                                            // arguments must stay in constructor order.
                                                                            return new EditDialogBinding((CardView) view, headerText, subtitleText, topCard, bottomCard, titleInput, artistInput, albumInput, leftDivider, centerDivider, rightDivider, buttonRow, valueText, unitText, labelText, hintText, errorText, footerText);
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
        // For example, if albumInput is absent, the lookups up to artistInput succeed, id holds
        // albumInput, and the message names it through getResourceName.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the root that bind received, typed as CardView.
        return root;
    }
}
