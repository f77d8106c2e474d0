/*
 * Binds the frame_layout_third resource from app.R; its root FrameLayout is the only bound view.
 * inflate inflates without attaching, adds the root to the parent on request, and delegates to
 * bind, which casts the root and keeps that one object as both getRoot and container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class FrameLayoutThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FrameLayoutThirdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the root; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.frame_layout_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutThirdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout makes this cast throw ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new FrameLayoutThirdBinding((FrameLayout) rootView, container);
  }
}
