/*
 * Wraps the toolbar_search layout, whose root must be a CoordinatorLayout, and exposes ten of its
 * descendants as fields: a search field, a playback item view, two icons, content and empty
 * frames, a swipe-refresh container, header and bottom bars and a toolbar. The one-argument
 * inflate delegates with no parent and no attaching. Both inflate paths end in bind, which finds
 * each child by ID in a set order and constructs the binding only after every lookup succeeds; the
 * first absent view aborts with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText searchInput;

  @NonNull
  public final com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView audioPlaybackView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView leftIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView rightIcon;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Parameter order differs from field order: toolbar comes last here, after bottomLayout, so
   * callers must pass it in that final position.
   */
  private ToolbarSearchBinding(
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatEditText searchInput,
      @NonNull com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView audioPlaybackView,
      @NonNull androidx.appcompat.widget.AppCompatImageView leftIcon,
      @NonNull androidx.appcompat.widget.AppCompatImageView rightIcon,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout emptyFrame,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout bottomLayout,
      @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.audioPlaybackView = audioPlaybackView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.emptyFrame = emptyFrame;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the view returned is the layout's own root; attaching afterward
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the view that returned null.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; if both emptyFrame and toolbar are
      // absent, only emptyFrame is reported.
      id = R.id.searchInput;
      androidx.appcompat.widget.AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.audioPlaybackView;
      com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView audioPlaybackView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackView == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      androidx.appcompat.widget.AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      androidx.appcompat.widget.AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.emptyFrame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The toolbar is looked up last, matching its last place in the constructor.
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another type fails with
      // ClassCastException, not the missing-view message.
      return new ToolbarSearchBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          searchInput, audioPlaybackView, leftIcon, rightIcon, contentFrame, emptyFrame,
          refreshLayout, headerLayout, bottomLayout, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
