/*
 * Wraps the recycler_text_frame layout: a FrameLayout root with two included sub-layouts, a
 * RecyclerView and a title text view. inflate always inflates detached, optionally adds the root
 * to the parent, then calls bind. bind casts the root, then looks children up by ID in a fixed
 * order; the two includes are wrapped by their own binding classes before the list and title
 * lookups. The first lookup to return null stops the chain and throws.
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

public final class RecyclerTextFrameBinding implements ViewBinding {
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

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  private RecyclerTextFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageLabelBinding includedFirst, @NonNull CardItemBinding includedSecond,
      @NonNull RecyclerView recyclerView,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.includedFirst = includedFirst;
    this.includedSecond = includedSecond;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root; addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextFrameBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched, so after a break it identifies the absent view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type throws ClassCastException before
      // any ID is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.includedFirst;
      View includedFirst = ViewBindings.findChildViewById(rootView, id);
      if (includedFirst == null) {
        break missingId;
      }
      // The first include becomes an ImageLabelBinding; any exception thrown while binding that
      // sub-layout leaves this method.
      ImageLabelBinding binding_includedFirst = ImageLabelBinding.bind(includedFirst);

      id = R.id.includedSecond;
      View includedSecond = ViewBindings.findChildViewById(rootView, id);
      if (includedSecond == null) {
        break missingId;
      }
      CardItemBinding binding_includedSecond = CardItemBinding.bind(includedSecond);

      // This layout's list uses the ID textRecyclerView, not recyclerView, although the field is
      // still named recyclerView.
      id = R.id.textRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title is the final lookup; if it alone is absent, both included layouts have already
      // been bound and are discarded with the throw.
      id = R.id.titleText;
      androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecyclerTextFrameBinding((FrameLayout) rootView, container, binding_includedFirst,
          binding_includedSecond, recyclerView, titleText);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
