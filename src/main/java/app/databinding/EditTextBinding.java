/*
 * Binds a layout holding a single text input, wrapped in a RelativeLayout root. inflate creates
 * the views and bind finds the one required input by id. Both fail rather than return a partial
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.FragmentIds;
import resources.LayoutIds;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  private EditTextBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static EditTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.editText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id for the error below.
    final int id;
    // id can be final because it is assigned exactly once, before the only break. That is what
    // lets the code after the block read it.
    missingId: {
      id = FragmentIds.inputText;
      final AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new EditTextBinding((RelativeLayout) rootView, input);
    }
    // With only one lookup, reaching this line always means FragmentIds.inputText was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
