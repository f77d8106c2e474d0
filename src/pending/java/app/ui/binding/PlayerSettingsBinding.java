/*
 * Binds a LinearLayout root holding a settings form into final fields. The form has three plain
 * radio buttons, twenty-one ValueRadioButtons, four radio groups, two scroll containers, a
 * ConstraintLayout, an inner LinearLayout, four text views and five divider views. inflate builds
 * the tree unattached, adds it to parent on request and calls bind. bind resolves all forty-one
 * children one by one, in the same order the constructor takes them. On the first id that yields
 * no view it throws NullPointerException naming it, so no binding is ever returned with some views
 * unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videoplayer.weidget.view.ValueRadioButton;

import res.Ids;
import res.Layouts;

public final class PlayerSettingsBinding implements ViewBinding {
	/**
	 * The inflated root; unlike contentLayout it is cast, not looked up, and getRoot returns it.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RadioButton defaultRadio;

	@NonNull
	public final RadioButton defaultRadioAlt;

	/**
	 * Found through Ids.H, the id FrameContainerBinding expects on a FrameLayout; within this tree
	 * it must be a ConstraintLayout or the assignment in bind throws ClassCastException.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final HorizontalScrollView tabScroll;

	@NonNull
	public final LinearLayout optionsLayout;

	/**
	 * Four RadioGroup fields; which ValueRadioButtons each group contains is set by the layout,
	 * not recorded by this class.
	 */
	@NonNull
	public final RadioGroup optionGroup1;

	@NonNull
	public final RadioGroup optionGroup2;

	@NonNull
	public final RadioGroup optionGroup3;

	@NonNull
	public final RadioGroup optionGroup4;

	@NonNull
	public final RadioButton altRadio;

	/**
	 * valueOption1 to valueOption21 are numbered in the order bind looks them up, Ids.U first and
	 * Ids.o0 last.
	 */
	@NonNull
	public final ValueRadioButton valueOption1;

	@NonNull
	public final ValueRadioButton valueOption2;

	@NonNull
	public final ValueRadioButton valueOption3;

	@NonNull
	public final ValueRadioButton valueOption4;

	@NonNull
	public final ValueRadioButton valueOption5;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView labelText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView hintText;

	/**
	 * valueOption6 onward are declared after the text views, yet the constructor and bind keep the
	 * numeric sequence; declaration order has no effect on binding.
	 */
	@NonNull
	public final ValueRadioButton valueOption6;

	@NonNull
	public final ValueRadioButton valueOption7;

	@NonNull
	public final ValueRadioButton valueOption8;

	@NonNull
	public final ValueRadioButton valueOption9;

	@NonNull
	public final ValueRadioButton valueOption10;

	@NonNull
	public final ValueRadioButton valueOption11;

	@NonNull
	public final ValueRadioButton valueOption12;

	@NonNull
	public final ValueRadioButton valueOption13;

	@NonNull
	public final ValueRadioButton valueOption14;

	@NonNull
	public final ValueRadioButton valueOption15;

	@NonNull
	public final ValueRadioButton valueOption16;

	@NonNull
	public final ValueRadioButton valueOption17;

	@NonNull
	public final ValueRadioButton valueOption18;

	@NonNull
	public final ValueRadioButton valueOption19;

	@NonNull
	public final ValueRadioButton valueOption20;

	@NonNull
	public final ValueRadioButton valueOption21;

	/**
	 * The five dividers are typed as plain View, so whatever view carries each id is accepted
	 * without a cast failure.
	 */
	@NonNull
	public final View divider1;

	@NonNull
	public final View divider2;

	@NonNull
	public final View divider3;

	@NonNull
	public final View divider4;

	@NonNull
	public final View divider5;

	/**
	 * Forty-two positional parameters with long runs of identical types: twenty-one
	 * ValueRadioButtons, four RadioGroups, four text views and five Views. The call in bind must
	 * list arguments in exactly this order, since a swap inside a run compiles but binds the wrong
	 * view.
	 */
	private PlayerSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton defaultRadio,
			@NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
			@NonNull LinearLayout optionsLayout, @NonNull ValueRadioButton valueOption1,
			@NonNull ValueRadioButton valueOption2, @NonNull ValueRadioButton valueOption3,
			@NonNull ValueRadioButton valueOption4, @NonNull ValueRadioButton valueOption5,
			@NonNull ValueRadioButton valueOption6, @NonNull ValueRadioButton valueOption7,
			@NonNull ValueRadioButton valueOption8, @NonNull ValueRadioButton valueOption9,
			@NonNull ValueRadioButton valueOption10, @NonNull ValueRadioButton valueOption11,
			@NonNull ValueRadioButton valueOption12, @NonNull ValueRadioButton valueOption13,
			@NonNull ValueRadioButton valueOption14, @NonNull ValueRadioButton valueOption15,
			@NonNull ValueRadioButton valueOption16, @NonNull ValueRadioButton valueOption17,
			@NonNull ValueRadioButton valueOption18, @NonNull ValueRadioButton valueOption19,
			@NonNull ValueRadioButton valueOption20, @NonNull ValueRadioButton valueOption21,
			@NonNull RadioGroup optionGroup1, @NonNull RadioGroup optionGroup2,
			@NonNull RadioGroup optionGroup3, @NonNull RadioGroup optionGroup4,
			@NonNull HorizontalScrollView tabScroll, @NonNull RadioButton defaultRadioAlt,
			@NonNull RadioButton altRadio, @NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView labelText,
			@NonNull AppCompatTextView hintText, @NonNull View divider1, @NonNull View divider2,
			@NonNull View divider3, @NonNull View divider4, @NonNull View divider5) {
		this.rootView = rootView;
		this.defaultRadio = defaultRadio;
		this.contentLayout = contentLayout;
		this.scrollView = scrollView;
		this.optionsLayout = optionsLayout;
		this.valueOption1 = valueOption1;
		this.valueOption2 = valueOption2;
		this.valueOption3 = valueOption3;
		this.valueOption4 = valueOption4;
		this.valueOption5 = valueOption5;
		this.valueOption6 = valueOption6;
		this.valueOption7 = valueOption7;
		this.valueOption8 = valueOption8;
		this.valueOption9 = valueOption9;
		this.valueOption10 = valueOption10;
		this.valueOption11 = valueOption11;
		this.valueOption12 = valueOption12;
		this.valueOption13 = valueOption13;
		this.valueOption14 = valueOption14;
		this.valueOption15 = valueOption15;
		this.valueOption16 = valueOption16;
		this.valueOption17 = valueOption17;
		this.valueOption18 = valueOption18;
		this.valueOption19 = valueOption19;
		this.valueOption20 = valueOption20;
		this.valueOption21 = valueOption21;
		this.optionGroup1 = optionGroup1;
		this.optionGroup2 = optionGroup2;
		this.optionGroup3 = optionGroup3;
		this.optionGroup4 = optionGroup4;
		this.tabScroll = tabScroll;
		this.defaultRadioAlt = defaultRadioAlt;
		this.altRadio = altRadio;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.labelText = labelText;
		this.hintText = hintText;
		this.divider1 = divider1;
		this.divider2 = divider2;
		this.divider3 = divider3;
		this.divider4 = divider4;
		this.divider5 = divider5;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached keeps the returned view the layout root instead of parent; parent
		// must be non-null whenever attachToParent is true.
		View root = inflater.inflate(Layouts.h, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind does all the checking, so a layout edited to drop any of the bound ids makes
		// inflate throw immediately.
		return bind(root);
	}

	@NonNull
	public static PlayerSettingsBinding bind(@NonNull View rootView) {
		// On the first missing view, breaks out with its id left in "id".
		int id;
		missingId: {
			// Each bind runs forty-one tree searches, each walking the root's children, so keeping
			// a binding is cheaper than rebinding the same root; when Ids.c is absent the error
			// names it regardless of anything else missing.
			id = Ids.c;
			RadioButton defaultRadio = ViewBindings.findChildViewById(rootView, id);
			if (defaultRadio == null) {
				break missingId;
			}

			// Ids.H is searched only among descendants, so the root itself never matches even if
			// it carried this id.
			id = Ids.H;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			// Lookup results are cast to the declared local type, so the type written here must
			// match the view class in the layout, e.g. NestedScrollView for Ids.L.
			id = Ids.L;
			NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			// optionsLayout is a LinearLayout inside the tree, distinct from the LinearLayout root
			// that getRoot returns.
			id = Ids.N;
			LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
			if (optionsLayout == null) {
				break missingId;
			}

			// The twenty-one ValueRadioButton lookups run in numeric field order; if several are
			// absent the error names the lowest-numbered one, e.g. with valueOption3 and
			// valueOption9 both absent only Ids.W is reported.
			id = Ids.U;
			ValueRadioButton valueOption1 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption1 == null) {
				break missingId;
			}

			id = Ids.V;
			ValueRadioButton valueOption2 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption2 == null) {
				break missingId;
			}

			id = Ids.W;
			ValueRadioButton valueOption3 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption3 == null) {
				break missingId;
			}

			id = Ids.X;
			ValueRadioButton valueOption4 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption4 == null) {
				break missingId;
			}

			id = Ids.Y;
			ValueRadioButton valueOption5 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption5 == null) {
				break missingId;
			}

			id = Ids.Z;
			ValueRadioButton valueOption6 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption6 == null) {
				break missingId;
			}

			id = Ids.a0;
			ValueRadioButton valueOption7 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption7 == null) {
				break missingId;
			}

			id = Ids.b0;
			ValueRadioButton valueOption8 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption8 == null) {
				break missingId;
			}

			id = Ids.c0;
			ValueRadioButton valueOption9 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption9 == null) {
				break missingId;
			}

			id = Ids.d0;
			ValueRadioButton valueOption10 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption10 == null) {
				break missingId;
			}

			id = Ids.e0;
			ValueRadioButton valueOption11 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption11 == null) {
				break missingId;
			}

			id = Ids.f0;
			ValueRadioButton valueOption12 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption12 == null) {
				break missingId;
			}

			id = Ids.g0;
			ValueRadioButton valueOption13 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption13 == null) {
				break missingId;
			}

			id = Ids.h0;
			ValueRadioButton valueOption14 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption14 == null) {
				break missingId;
			}

			id = Ids.i0;
			ValueRadioButton valueOption15 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption15 == null) {
				break missingId;
			}

			id = Ids.j0;
			ValueRadioButton valueOption16 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption16 == null) {
				break missingId;
			}

			id = Ids.k0;
			ValueRadioButton valueOption17 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption17 == null) {
				break missingId;
			}

			id = Ids.l0;
			ValueRadioButton valueOption18 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption18 == null) {
				break missingId;
			}

			id = Ids.m0;
			ValueRadioButton valueOption19 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption19 == null) {
				break missingId;
			}

			id = Ids.n0;
			ValueRadioButton valueOption20 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption20 == null) {
				break missingId;
			}

			id = Ids.o0;
			ValueRadioButton valueOption21 = ViewBindings.findChildViewById(rootView, id);
			if (valueOption21 == null) {
				break missingId;
			}

			// Groups are looked up after all ValueRadioButtons, so a missing group is reported
			// only when every value option was found.
			id = Ids.p0;
			RadioGroup optionGroup1 = ViewBindings.findChildViewById(rootView, id);
			if (optionGroup1 == null) {
				break missingId;
			}

			id = Ids.q0;
			RadioGroup optionGroup2 = ViewBindings.findChildViewById(rootView, id);
			if (optionGroup2 == null) {
				break missingId;
			}

			id = Ids.r0;
			RadioGroup optionGroup3 = ViewBindings.findChildViewById(rootView, id);
			if (optionGroup3 == null) {
				break missingId;
			}

			id = Ids.s0;
			RadioGroup optionGroup4 = ViewBindings.findChildViewById(rootView, id);
			if (optionGroup4 == null) {
				break missingId;
			}

			// A view with Ids.F0 that is not a HorizontalScrollView throws ClassCastException
			// here, not the missing-view error.
			id = Ids.F0;
			HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
			if (tabScroll == null) {
				break missingId;
			}

			// Declared as RadioButton, so this view may be a RadioButton or any subclass of it.
			id = Ids.S0;
			RadioButton defaultRadioAlt = ViewBindings.findChildViewById(rootView, id);
			if (defaultRadioAlt == null) {
				break missingId;
			}

			id = Ids.b1;
			RadioButton altRadio = ViewBindings.findChildViewById(rootView, id);
			if (altRadio == null) {
				break missingId;
			}

			// The four text views are taken in the constructor's order, titleText, subtitleText,
			// labelText, hintText, which differs from their field declaration order.
			id = Ids.c1;
			AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Ids.d1;
			AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = Ids.g1;
			AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			id = Ids.j1;
			AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
			if (hintText == null) {
				break missingId;
			}

			// Dividers are checked like any other required view: a missing one aborts the whole
			// bind even though it is a plain View.
			id = Ids.q1;
			View divider1 = ViewBindings.findChildViewById(rootView, id);
			if (divider1 == null) {
				break missingId;
			}

			id = Ids.s1;
			View divider2 = ViewBindings.findChildViewById(rootView, id);
			if (divider2 == null) {
				break missingId;
			}

			id = Ids.t1;
			View divider3 = ViewBindings.findChildViewById(rootView, id);
			if (divider3 == null) {
				break missingId;
			}

			id = Ids.u1;
			View divider4 = ViewBindings.findChildViewById(rootView, id);
			if (divider4 == null) {
				break missingId;
			}

			// Ids.v1 is also RecyclerListBinding's divider id; lookups are confined to this root,
			// so the reuse does not clash.
			id = Ids.v1;
			View divider5 = ViewBindings.findChildViewById(rootView, id);
			if (divider5 == null) {
				break missingId;
			}

			// Reached only after all forty-one lookups succeed; the root cast throws
			// ClassCastException if the root is not a LinearLayout.
			return new PlayerSettingsBinding((LinearLayout) rootView, defaultRadio,
					contentLayout, scrollView, optionsLayout, valueOption1, valueOption2,
					valueOption3, valueOption4, valueOption5, valueOption6, valueOption7,
					valueOption8, valueOption9, valueOption10, valueOption11, valueOption12,
					valueOption13, valueOption14, valueOption15, valueOption16, valueOption17,
					valueOption18, valueOption19, valueOption20, valueOption21, optionGroup1,
					optionGroup2, optionGroup3, optionGroup4, tabScroll, defaultRadioAlt, altRadio,
					titleText, subtitleText, labelText, hintText, divider1, divider2, divider3,
					divider4, divider5);
		}
		// The label and this local can both be named missingId because Java keeps statement labels
		// in a separate namespace. Only the first missing id reaches the message, so supplying it
		// and binding again may surface the next.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
