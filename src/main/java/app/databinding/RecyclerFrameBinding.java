/*
 * Wraps the recycler_frame layout: a FrameLayout root holding two included sub-layouts and a
 * RecyclerView. bind casts the root first, then finds each child by ID in order. Each included
 * view is bound through its own binding class's bind before the next lookup, so an exception from
 * a nested bind propagates out of this one. The root is exposed both through getRoot and as
 * container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.CardItemBinding;
import musicplayer.audio.R;

public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageLabelBinding includedFirst;

  @NonNull
  public final CardItemBinding includedSecond;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageLabelBinding includedFirst, @NonNull CardItemBinding includedSecond,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.includedFirst = includedFirst;
    this.includedSecond = includedSecond;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path below reports the one that returned null.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.includedFirst;
      View includedFirst = ViewBindings.findChildViewById(rootView, id);
      if (includedFirst == null) {
        break missingId;
      }
      // The included root is handed to ImageLabelBinding.bind, which resolves that sub-layout's
      // own children; the wrapper, not the raw view, is stored.
      ImageLabelBinding binding_includedFirst = ImageLabelBinding.bind(includedFirst);

      id = R.id.includedSecond;
      View includedSecond = ViewBindings.findChildViewById(rootView, id);
      if (includedSecond == null) {
        break missingId;
      }
      // Same nesting for the second include; both included bindings exist before the RecyclerView
      // is searched.
      CardItemBinding binding_includedSecond = CardItemBinding.bind(includedSecond);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerFrameBinding((FrameLayout) rootView, container, binding_includedFirst,
          binding_includedSecond, recyclerView);
    }
    // Reached only through a break; the message carries the resource name of the first absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
