/*
 * Binds a ConstraintLayout root with six image views, two RelativeLayout panels and one text view
 * into final fields. inflate builds the tree unattached, optionally adds it to parent and calls
 * bind. bind casts the root, resolves the nine children one after another, and throws
 * NullPointerException naming the first id that yields no view. The root is exposed twice, through
 * getRoot and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class PlayerControlsBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Always the same object as rootView, since bind passes one cast root for both parameters.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final AppCompatTextView labelText;

	@NonNull
	public final RelativeLayout leftPanel;

	@NonNull
	public final AppCompatImageView imageView1;

	@NonNull
	public final AppCompatImageView imageView2;

	@NonNull
	public final RelativeLayout rightPanel;

	@NonNull
	public final AppCompatImageView imageView3;

	@NonNull
	public final AppCompatImageView imageView4;

	@NonNull
	public final AppCompatImageView imageView5;

	@NonNull
	public final AppCompatImageView imageView6;

	/**
	 * Parameters come in a different order from the fields; six share AppCompatImageView and two
	 * share RelativeLayout, so swapping neighbours in the call in bind would compile yet bind the
	 * wrong views.
	 */
	private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView1,
			@NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
			@NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
			@NonNull AppCompatImageView imageView6, @NonNull RelativeLayout leftPanel,
			@NonNull RelativeLayout rightPanel, @NonNull AppCompatTextView labelText) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.imageView5 = imageView5;
		this.imageView6 = imageView6;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.labelText = labelText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is done by addView after inflating, so parent must be non-null whenever
		// attachToParent is true.
		View root = inflater.inflate(Layouts.n, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PlayerControlsBinding bind(@NonNull View rootView) {
		// On the first missing view, breaks out with its id left in "id".
		int id;
		missingId: {
			// This cast runs before any lookup, so a root that is not a ConstraintLayout throws
			// ClassCastException before a missing child could be reported.
			ConstraintLayout contentLayout = (ConstraintLayout) rootView;

			// Lookup order decides the error: if both Ids.j and Ids.r are absent, only Ids.j is
			// named.
			id = Ids.j;
			AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
			if (imageView1 == null) {
				break missingId;
			}

			id = Ids.r;
			AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
			if (imageView2 == null) {
				break missingId;
			}

			id = Ids.t;
			AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
			if (imageView3 == null) {
				break missingId;
			}

			id = Ids.v;
			AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
			if (imageView4 == null) {
				break missingId;
			}

			id = Ids.x;
			AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
			if (imageView5 == null) {
				break missingId;
			}

			id = Ids.y;
			AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
			if (imageView6 == null) {
				break missingId;
			}

			id = Ids.t0;
			// The declared type is the cast target: a view with Ids.t0 that is not a
			// RelativeLayout throws ClassCastException here rather than the missing-view error.
			RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
			if (leftPanel == null) {
				break missingId;
			}

			id = Ids.u0;
			RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
			if (rightPanel == null) {
				break missingId;
			}

			id = Ids.m1;
			AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			// Reached only when all nine lookups returned a view.
			return new PlayerControlsBinding((ConstraintLayout) rootView, contentLayout,
					imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
					leftPanel, rightPanel, labelText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
