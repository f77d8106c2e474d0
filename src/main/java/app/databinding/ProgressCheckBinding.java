/*
 * Binds the check-box row with a progress bar to typed fields. inflate creates the view tree from
 * the layout resource and hands the root to bind. bind resolves eight required children by id in a
 * fixed order and builds the instance only if all are present. The root must be a
 * ConstraintLayout. Some fields take ids whose names differ from theirs, so the lookup order below
 * is the place to check which view fills which field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.FragmentIds;
import resources.LayoutIds;

public final class ProgressCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ShapeableImageView badge;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView detail;

  private ProgressCheckBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatCheckBox checkBox, @NonNull final ShapeableImageView photo,
      @NonNull final ShapeableImageView thumbnail, @NonNull final ShapeableImageView badge,
      @NonNull final ProgressBar progress, @NonNull final AppCompatTextView title,
      @NonNull final AppCompatTextView subtitle, @NonNull final AppCompatTextView detail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is never attached by the inflater. It is added with addView only when attachToParent
   * is true, and parent must then be non-null.
   */
  @NonNull
  public static ProgressCheckBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.progressCheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCheckBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first null. For example, with both badge and progress missing, id is
    // FragmentIds.badgeImage when the block exits.
    missingId: {
      id = FragmentIds.checkBox;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The photo field is filled from the avatarImage id.
      id = FragmentIds.avatarImage;
      final ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The thumbnail field is filled from the iconImage id and typed as ShapeableImageView.
      id = FragmentIds.iconImage;
      final ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = FragmentIds.badgeImage;
      final ShapeableImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The progress bar is required like the other children; its absence fails the whole bind.
      id = FragmentIds.itemProgress;
      final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = FragmentIds.titleText;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // subtitle and detail come from separate ids, subtitleText and detailText.
      id = FragmentIds.subtitleText;
      final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = FragmentIds.detailText;
      final AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // This is reached only with all eight children non-null, and the root cast is the last
      // check.
      return new ProgressCheckBinding((ConstraintLayout) rootView, checkBox, photo, thumbnail,
          badge, progress, title, subtitle, detail);
    }
    // The failing id is converted to its resource name for the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
