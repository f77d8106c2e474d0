/*
 * Binds a progress layout rooted in a LinearLayout to typed fields. inflate builds it from the
 * layout resource and passes the root to bind. bind treats the root itself as the content
 * container, then finds a progress bar and three text views by id. A missing child throws a
 * NullPointerException naming it, and a root of another type fails its cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.FragmentIds;
import resources.LayoutIds;

public final class ProgressTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content refers to the same view as the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView footer;

  private ProgressTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout content, @NonNull final ProgressBar progress,
      @NonNull final TextView message, @NonNull final TextView caption,
      @NonNull final TextView footer) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.message = message;
    this.caption = caption;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters during inflation. The root joins it through addView only
   * when attachToParent is true, so parent must be non-null then.
   */
  @NonNull
  public static ProgressTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.progressText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTextBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any id is assigned. If the root is not a LinearLayout,
      // ClassCastException escapes here and the error code below is never reached.
      final LinearLayout content = (LinearLayout) rootView;

      id = FragmentIds.progressBar;
      final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = FragmentIds.messageText;
      final TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = FragmentIds.captionText;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The footer field is filled from the detailText id.
      id = FragmentIds.detailText;
      final TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as content.
      return new ProgressTextBinding((LinearLayout) rootView, content, progress, message, caption,
          footer);
    }
    // id is the lookup that returned null; for example, a missing caption leaves it at
    // FragmentIds.captionText.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
