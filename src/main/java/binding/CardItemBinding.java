/*
 * Gives typed access to the card item layout: a CardView root and nine required child views, each
 * held in a final field that is set once. Callers get an instance from inflate, which inflates the
 * layout and may add it to a parent, or from bind on a view that was inflated elsewhere. Both
 * paths end in bind, the only caller of the private constructor. bind looks up each required ID in
 * a fixed order and either returns a complete binding or throws, naming the first ID it could not
 * find.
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

import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
public final class CardItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose CardView return type spares callers a
     * cast.
     */
    @NonNull private final CardView root;
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;
    @NonNull public final TextView albumText;
    @NonNull public final TextView durationText;
    @NonNull public final CardView coverCard;
    @NonNull public final CardView actionCard;
    @NonNull public final LinearLayout contentRow;
    @NonNull public final TextView infoText;
    @NonNull public final TextView extraText;

    /**
     * Private, so every instance comes from bind after all nine lookups have returned a view.
     */
    private CardItemBinding(
            @NonNull CardView root,
            @NonNull TextView titleText,
            @NonNull TextView artistText,
            @NonNull TextView albumText,
            @NonNull TextView durationText,
            @NonNull CardView coverCard,
            @NonNull CardView actionCard,
            @NonNull LinearLayout contentRow,
            @NonNull TextView infoText,
            @NonNull TextView extraText) {
        this.root = root;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.durationText = durationText;
        this.coverCard = coverCard;
        this.actionCard = actionCard;
        this.contentRow = contentRow;
        this.infoText = infoText;
        this.extraText = extraText;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params for the root, and the addView below does the attaching. When attachToParent is
        // true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain stops it still holds the ID that
        // failed. Each lookup searches the view's children and their subtrees, not the root
        // itself.
        int id = ResourceIdsA.tvCancel;
        // The ID, not the field name, decides which view is bound: titleText holds the view with
        // ID tvCancel, artistText tvConfirm, albumText btnCancel and durationText btnConfirm.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIdsA.tvConfirm;
            TextView artistText = ViewBindings.findChildViewById(view, id);
            if (artistText != null) {
                id = ResourceIdsA.btnCancel;
                TextView albumText = ViewBindings.findChildViewById(view, id);
                if (albumText != null) {
                    id = ResourceIdsA.btnConfirm;
                    TextView durationText = ViewBindings.findChildViewById(view, id);
                    if (durationText != null) {
                        id = ResourceIdsA.coverCard;
                        CardView coverCard = ViewBindings.findChildViewById(view, id);
                        if (coverCard != null) {
                            id = ResourceIdsA.actionCard;
                            CardView actionCard = ViewBindings.findChildViewById(view, id);
                            if (actionCard != null) {
                                id = ResourceIdsA.contentRow;
                                LinearLayout contentRow = ViewBindings.findChildViewById(view, id);
                                if (contentRow != null) {
                                    id = ResourceIdsA.infoText;
                                    TextView infoText = ViewBindings.findChildViewById(view, id);
                                    if (infoText != null) {
                                        id = ResourceIdsA.extraText;
                                        TextView extraText = ViewBindings.findChildViewById(view, id);
                                        if (extraText != null) {
                                            // The layout root itself must be a CardView, or this
                                            // cast throws ClassCastException even though every
                                            // child was found.
                                            return new CardItemBinding((CardView) view, titleText, artistText, albumText, durationText, coverCard, actionCard, contentRow, infoText, extraText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if btnCancel is absent, the first
        // two lookups succeed, id still holds btnCancel, and the message carries its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
