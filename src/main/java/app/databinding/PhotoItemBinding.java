/*
 * Binds the photo item layout, rooted in a RelativeLayout, to typed fields. inflate turns the
 * layout resource into views and passes the root to bind. bind finds the image, avatar, title and
 * subtitle by id, and also records the root itself as the container field. A binding is built only
 * when every lookup succeeds. Otherwise the first missing view's resource name is reported in a
 * NullPointerException.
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

import com.google.android.material.imageview.ShapeableImageView;

import resources.FragmentIds;
import resources.LayoutIds;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * This is the same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  private PhotoItemBinding(@NonNull final RelativeLayout rootView, @NonNull final AppCompatImageView image,
      @NonNull final ShapeableImageView avatar, @NonNull final RelativeLayout container,
      @NonNull final AppCompatTextView title, @NonNull final AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.avatar = avatar;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters during inflation and receives the root through addView only
   * when attachToParent is true; in that case it must not be null.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.photoItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = FragmentIds.photoImage;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = FragmentIds.photoAvatar;
      final ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container needs no id or null check because it is the root cast to RelativeLayout. If the
      // root has another type, this line throws ClassCastException before title is looked up.
      final RelativeLayout container = (RelativeLayout) rootView;

      id = FragmentIds.titleText;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The subtitle field is filled from the detailText id.
      id = FragmentIds.detailText;
      final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // one view.
      return new PhotoItemBinding((RelativeLayout) rootView, image, avatar, container, title,
          subtitle);
    }
    // id holds the last lookup attempted, which is the one that returned null, since the block
    // exits on the first failure.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
