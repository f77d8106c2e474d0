/*
 * Binds a ConstraintLayout root holding an icon image, an avatar image and two text views into
 * final fields. inflate builds the tree unattached, adds it to parent on request and hands it to
 * bind. bind looks the children up in a fixed order and throws NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import res.Ids;
import res.Layouts;

public final class ItemThumbnailBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ShapeableImageView avatarImage;

	/**
	 * Refers to the same object as rootView; bind passes the cast root for both.
	 */
	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final AppCompatImageView iconImage;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView titleText;

	private ItemThumbnailBinding(@NonNull ConstraintLayout rootView,
			@NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout container,
			@NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText,
			@NonNull AppCompatTextView titleText) {
		this.rootView = rootView;
		this.avatarImage = avatarImage;
		this.container = container;
		this.iconImage = iconImage;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent is still passed so the inflater can derive the root's layout params from it, even
		// though attaching happens separately below.
		View root = inflater.inflate(Layouts.m, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemThumbnailBinding bind(@NonNull View rootView) {
		// On the first missing view, breaks out with its id left in "id".
		int id;
		missingId: {
			id = Ids.w;
			AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = Ids.A;
			ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			// Taken from the root itself because ViewBindings.findChildViewById searches only the
			// root's children and their subtrees and can never return the root.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = Ids.X0;
			AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// Lookups are confined to this tree, so PlayerControlsBinding reusing Ids.m1 for its
			// label does not clash.
			id = Ids.m1;
			AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			return new ItemThumbnailBinding((ConstraintLayout) rootView, avatarImage, container,
					iconImage, subtitleText, titleText);
		}
		// Builds the message from the resource name of the id, a string of the form
		// package:type/entry, which is clearer than the raw number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
