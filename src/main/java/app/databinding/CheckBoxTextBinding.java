/*
 * Binds the check-box layout that carries an extra text line to typed fields, the same way as the
 * plain check-box item but with seven required children. inflate turns the layout resource into
 * views and passes the root to bind. bind looks each child up by id in a fixed order and builds
 * the instance only once all are found. A missing child produces a NullPointerException naming its
 * resource, and a root that is not a ConstraintLayout fails the final cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.FragmentIds;
import resources.LayoutIds;

public final class CheckBoxTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView badge;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView detail;

  private CheckBoxTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatCheckBox checkBox, @NonNull final ShapeableImageView avatar,
      @NonNull final AppCompatImageView icon, @NonNull final ShapeableImageView badge,
      @NonNull final AppCompatTextView title, @NonNull final AppCompatTextView subtitle,
      @NonNull final AppCompatTextView detail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.icon = icon;
    this.badge = badge;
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
   * Inflation never attaches inside the inflater; the root is added with addView only when
   * attachToParent is true. A null parent with attachToParent true therefore fails at addView.
   */
  @NonNull
  public static CheckBoxTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.checkBoxText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxTextBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The lookups run top to bottom, so when several views are missing the error names the
    // earliest one in this order.
    missingId: {
      id = FragmentIds.checkBox;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = FragmentIds.avatarImage;
      final ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = FragmentIds.iconImage;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = FragmentIds.badgeImage;
      final ShapeableImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = FragmentIds.itemTitle;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the plain check-box item, subtitle comes from itemSubtitle here, and the detailText
      // id fills the separate detail field.
      id = FragmentIds.itemSubtitle;
      final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = FragmentIds.detailText;
      final AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // Every local is non-null here, which is what the @NonNull fields rely on.
      return new CheckBoxTextBinding((ConstraintLayout) rootView, checkBox, avatar, icon, badge,
          title, subtitle, detail);
    }
    // getResourceName turns the failing id into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
