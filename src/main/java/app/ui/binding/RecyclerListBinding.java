/*
 * Binds a LinearLayout root with a RecyclerView, a title text view and a divider into final
 * fields. inflate builds the tree unattached, adds it to parent if asked and hands it to bind.
 * bind resolves the three children and throws NullPointerException naming the first id that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class RecyclerListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Typed as plain View, so any view carrying Ids.v1 satisfies the lookup.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final AppCompatTextView titleText;

	private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
			@NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
		this.rootView = rootView;
		this.divider = divider;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true, parent must be non-null for the addView call below.
		View root = inflater.inflate(Layouts.i, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecyclerListBinding bind(@NonNull View rootView) {
		// On the first missing view, breaks out with its id left in "id".
		int id;
		missingId: {
			// Lookups run recyclerView, titleText, divider; this order only decides which id a
			// failure names, while the constructor takes divider first.
			id = Ids.w0;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = Ids.e1;
			AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Ids.v1;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a LinearLayout.
			return new RecyclerListBinding((LinearLayout) rootView, divider, recyclerView,
					titleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
