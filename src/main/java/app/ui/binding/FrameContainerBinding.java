/*
 * Binds a LinearLayout root and the single FrameLayout found under it by Ids.H into one object
 * with final fields. Both inflate overloads build the tree and end in bind. bind does the lookup,
 * casts the root, and throws NullPointerException naming the id when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class FrameContainerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final FrameLayout frameContainer;

	private FrameContainerBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout frameContainer) {
		this.rootView = rootView;
		this.frameContainer = frameContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container to build layout params for the root,
		// and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached keeps the returned view the layout root rather than parent; when
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(Layouts.o, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FrameContainerBinding bind(@NonNull View rootView) {
		int id = Ids.H;
		FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
		if (frameContainer == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The cast throws ClassCastException when the given root is not a LinearLayout.
		return new FrameContainerBinding((LinearLayout) rootView, frameContainer);
	}
}
