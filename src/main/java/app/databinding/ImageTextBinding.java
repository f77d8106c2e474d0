/*
 * Binds a RelativeLayout-rooted layout with two images and a text label. inflate creates the views
 * from the layout resource and passes the root to bind. bind finds the three children by id and
 * stores them with the root. Any missing child raises a NullPointerException naming it, so a
 * returned binding is always complete.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.FragmentIds;
import resources.LayoutIds;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  private ImageTextBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView image, @NonNull final AppCompatImageView icon,
      @NonNull final AppCompatTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is handed the parent for layout parameters only. Attaching happens through
   * addView afterwards, and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is image, icon, label; for example, if icon and label are both missing, the
      // message names icon.
      id = FragmentIds.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = FragmentIds.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = FragmentIds.label;
      final AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All three children were found, so only the cast of the root to RelativeLayout can still
      // fail here.
      return new ImageTextBinding((RelativeLayout) rootView, image, icon, label);
    }
    // The failing id is turned into its resource name, so the message shows a name rather than a
    // number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
