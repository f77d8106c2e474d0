/*
 * Binds the lyric bind dialog layout to typed fields: a CardView root and twelve required child
 * views. Both inflate overloads hand the inflated view to bind, which is the only caller of the
 * private constructor. bind tries each required ID in a fixed order. The first ID that is missing
 * ends the chain and is named in the thrown exception, so a layout that lacks any of these views
 * fails as soon as it is bound.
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

/**
 * View binding for the lyric bind dialog's layout (dialog_lyric_bind): the three choices as
 * text rows on a tablet and as cards on a phone. All thirteen references are non-null because the
 * constructor runs only after every lookup succeeds.
 */
public final class CardListBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as a CardView.
     */
    @NonNull private final CardView root;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView countText;
    @NonNull public final CardView coverCard;
    @NonNull public final CardView iconCard;
    @NonNull public final CardView actionCard;
    @NonNull public final LinearLayout contentRow;
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView durationText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView badgeText;

    private CardListBinding(
            @NonNull CardView root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull CardView coverCard,
            @NonNull CardView iconCard,
            @NonNull CardView actionCard,
            @NonNull LinearLayout contentRow,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull TextView durationText,
            @NonNull TextView timeText,
            @NonNull TextView badgeText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.coverCard = coverCard;
        this.iconCard = iconCard;
        this.actionCard = actionCard;
        this.contentRow = contentRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.badgeText = badgeText;
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent serves only to create layout params for the
        // root, and attachment is left to the explicit addView below.
        View view = inflater.inflate(LayoutIds.lyricBindDialog, parent, false);
        // If attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardListBinding bind(@NonNull View view) {
        // id is updated before every lookup, so when the chain breaks it still names the view that
        // was not found.
        int id = ResourceIdsA.tvLyricDelete;
        // Fields take their views by ID, whatever their names: titleText holds tvLyricDelete,
        // subtitleText tvLyricLocal and countText tvLyricOnline.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIdsA.tvLyricLocal;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ResourceIdsA.tvLyricOnline;
                TextView countText = ViewBindings.findChildViewById(view, id);
                if (countText != null) {
                    // coverCard, actionCard and contentRow are also IDs that CardItemBinding looks
                    // up. Each lookup is limited to the subtree under view, so the same ID in
                    // another inflated layout is never picked up here.
                    id = ResourceIdsA.coverCard;
                    CardView coverCard = ViewBindings.findChildViewById(view, id);
                    if (coverCard != null) {
                        id = ResourceIdsA.iconCard;
                        CardView iconCard = ViewBindings.findChildViewById(view, id);
                        if (iconCard != null) {
                            id = ResourceIdsA.actionCard;
                            CardView actionCard = ViewBindings.findChildViewById(view, id);
                            if (actionCard != null) {
                                id = ResourceIdsA.contentRow;
                                LinearLayout contentRow = ViewBindings.findChildViewById(view, id);
                                if (contentRow != null) {
                                    id = ResourceIdsA.btnDeleteDialog;
                                    // primaryText holds the view with ID btnDeleteDialog,
                                    // secondaryText btnLocalDialog and durationText
                                    // btnOnlineDialog.
                                    TextView primaryText = ViewBindings.findChildViewById(view, id);
                                    if (primaryText != null) {
                                        id = ResourceIdsA.btnLocalDialog;
                                        TextView secondaryText = ViewBindings.findChildViewById(view, id);
                                        if (secondaryText != null) {
                                            id = ResourceIdsA.btnOnlineDialog;
                                            TextView durationText = ViewBindings.findChildViewById(view, id);
                                            if (durationText != null) {
                                                id = ResourceIdsA.timeText;
                                                TextView timeText = ViewBindings.findChildViewById(view, id);
                                                if (timeText != null) {
                                                    // badgeText is found by the footerText ID.
                                                    id = ResourceIdsA.footerText;
                                                    TextView badgeText = ViewBindings.findChildViewById(view, id);
                                                    if (badgeText != null) {
                                                        // The root must itself be a CardView. Otherwise this
                                                        // cast throws ClassCastException after all twelve
                                                        // lookups have passed.
                                                        return new CardListBinding((CardView) view, titleText, subtitleText, countText, coverCard, iconCard, actionCard, contentRow, primaryText, secondaryText, durationText, timeText, badgeText);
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
        // For example, if iconCard is absent, the first four lookups succeed and the message names
        // iconCard, the ID that id holds at this point.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView that was passed to bind.
        return root;
    }
}
