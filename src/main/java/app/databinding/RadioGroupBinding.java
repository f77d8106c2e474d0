/*
 * Binds a scrollable layout of seven radio buttons and two radio groups to typed fields. inflate
 * turns the layout resource into views and passes the root to bind. bind finds the seven buttons,
 * then the two groups, by id. It builds the instance only when all nine are found and the root is
 * a ScrollView. Which group each button sits in is decided by the layout; this binding only holds
 * references to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import resources.FragmentIds;
import resources.LayoutIds;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialRadioButton option1;

  @NonNull
  public final MaterialRadioButton option2;

  @NonNull
  public final MaterialRadioButton option3;

  @NonNull
  public final MaterialRadioButton option4;

  @NonNull
  public final MaterialRadioButton option5;

  @NonNull
  public final MaterialRadioButton option6;

  @NonNull
  public final MaterialRadioButton option7;

  /**
   * The two groups are looked up after all seven buttons and are required the same way.
   */
  @NonNull
  public final RadioGroup groupOne;

  @NonNull
  public final RadioGroup groupTwo;

  private RadioGroupBinding(@NonNull final ScrollView rootView,
      @NonNull final MaterialRadioButton option1, @NonNull final MaterialRadioButton option2,
      @NonNull final MaterialRadioButton option3, @NonNull final MaterialRadioButton option4,
      @NonNull final MaterialRadioButton option5, @NonNull final MaterialRadioButton option6,
      @NonNull final MaterialRadioButton option7, @NonNull final RadioGroup groupOne,
      @NonNull final RadioGroup groupTwo) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the root. addView does that afterwards when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static RadioGroupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.radioGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookup order is option1 through option7, then groupOne and groupTwo. For example, if option3
    // and groupTwo are both missing, the message names option3, because the block exits at the
    // first null.
    missingId: {
      id = FragmentIds.option1;
      final MaterialRadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = FragmentIds.option2;
      final MaterialRadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = FragmentIds.option3;
      final MaterialRadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = FragmentIds.option4;
      final MaterialRadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = FragmentIds.option5;
      final MaterialRadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = FragmentIds.option6;
      final MaterialRadioButton option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = FragmentIds.option7;
      final MaterialRadioButton option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      // Reaching this line means all seven buttons were found.
      id = FragmentIds.groupOne;
      final RadioGroup groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = FragmentIds.groupTwo;
      final RadioGroup groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when every child
      // was found.
      return new RadioGroupBinding((ScrollView) rootView, option1, option2, option3, option4,
          option5, option6, option7, groupOne, groupTwo);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
