/*
 * Binds a LinearLayout-rooted list of seven text views to typed fields. inflate creates the views
 * from the layout resource and passes the root to bind. bind looks up text1 through text7 by id in
 * that order. It returns an instance only when every lookup succeeds and the root cast holds;
 * otherwise it throws a NullPointerException with the missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.FragmentIds;
import resources.LayoutIds;

public final class TextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @NonNull
  public final AppCompatTextView text7;

  private TextListBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView text1, @NonNull final AppCompatTextView text2,
      @NonNull final AppCompatTextView text3, @NonNull final AppCompatTextView text4,
      @NonNull final AppCompatTextView text5, @NonNull final AppCompatTextView text6,
      @NonNull final AppCompatTextView text7) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * During inflation parent only supplies layout parameters. The root is attached by addView only
   * when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static TextListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.textList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each lookup first sets id and then checks for null, so a break always carries the id that
    // failed. For example, if text5 is absent, id is FragmentIds.text5 at the exit even though
    // text1 to text4 were found.
    missingId: {
      id = FragmentIds.text1;
      final AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = FragmentIds.text2;
      final AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = FragmentIds.text3;
      final AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = FragmentIds.text4;
      final AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = FragmentIds.text5;
      final AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = FragmentIds.text6;
      final AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = FragmentIds.text7;
      final AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      // All seven text views are non-null here; only the cast of the root to LinearLayout can
      // still throw.
      return new TextListBinding((LinearLayout) rootView, text1, text2, text3, text4, text5, text6,
          text7);
    }
    // The resource name of the failing id becomes part of the message, so the exception names the
    // missing view rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
