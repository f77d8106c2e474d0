/*
 * Binds an inflated equalizer-panel layout: a list, five vertical band seek bars with five
 * wrappers, bass and treble seek bars, an enable switch, six labels, a preset text, and status and
 * value texts, under a ConstraintLayout root. inflate creates the tree from the equalizer layout
 * resource and passes it to bind. bind resolves all 23 child IDs in sequence through b_2.a and
 * constructs the binding only if none comes back null. Otherwise it throws a NullPointerException
 * naming the first unresolved ID. Callers then read views through the public final fields and
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.weidget.view.TouchAppCompatSeekBar;
import com.fenvaro.videoplayer.weidget.view.TouchAppCompatTextView;
import com.fenvaro.videoplayer.weidget.view.TouchSwitchCompat;
import com.fenvaro.videoplayer.weidget.view.seekbar.VerticalSeekBar;
import com.fenvaro.videoplayer.weidget.view.seekbar.VerticalSeekBarWrapper;

import n1.a_2;
import n1.b_2;
import resources.Ids;
import resources.Layouts;

/**
 * Fields are final and set only by the private constructor. That constructor is reached from bind
 * alone, after every lookup has succeeded.
 */
public final class EqualizerPanelBinding implements a_2 {
    /**
     * Exposed through getRoot rather than as a field; bind casts the incoming view to
     * ConstraintLayout, so any other root class raises ClassCastException at construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView trackList;

    /**
     * The five bandSeekBarN fields and five bandWrapperN fields are looked up by separate IDs.
     * Nothing in this class ties seek bar N to wrapper N, so any pairing comes from the layout.
     */
    @NonNull
    public final VerticalSeekBar bandSeekBar1;

    @NonNull
    public final VerticalSeekBar bandSeekBar2;

    @NonNull
    public final VerticalSeekBar bandSeekBar3;

    @NonNull
    public final VerticalSeekBar bandSeekBar4;

    @NonNull
    public final VerticalSeekBar bandSeekBar5;

    @NonNull
    public final TouchAppCompatSeekBar bassSeekBar;

    @NonNull
    public final TouchAppCompatSeekBar trebleSeekBar;

    @NonNull
    public final VerticalSeekBarWrapper bandWrapper1;

    @NonNull
    public final VerticalSeekBarWrapper bandWrapper2;

    @NonNull
    public final VerticalSeekBarWrapper bandWrapper3;

    @NonNull
    public final VerticalSeekBarWrapper bandWrapper4;

    @NonNull
    public final VerticalSeekBarWrapper bandWrapper5;

    @NonNull
    public final TouchSwitchCompat enableSwitch;

    /**
     * The six labelX fields are distinct required views; bind fails if any one is absent from the
     * layout.
     */
    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final TouchAppCompatTextView presetText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Argument order must match the call in bind exactly. Many parameters share a type, for
     * example five VerticalSeekBar and six AppCompatTextView, so swapping two of them still
     * compiles but binds the wrong views.
     */
    private EqualizerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView trackList,
            @NonNull VerticalSeekBar bandSeekBar1, @NonNull VerticalSeekBar bandSeekBar2,
            @NonNull VerticalSeekBar bandSeekBar3, @NonNull VerticalSeekBar bandSeekBar4,
            @NonNull VerticalSeekBar bandSeekBar5, @NonNull TouchAppCompatSeekBar bassSeekBar,
            @NonNull TouchAppCompatSeekBar trebleSeekBar, @NonNull VerticalSeekBarWrapper bandWrapper1,
            @NonNull VerticalSeekBarWrapper bandWrapper2, @NonNull VerticalSeekBarWrapper bandWrapper3,
            @NonNull VerticalSeekBarWrapper bandWrapper4, @NonNull VerticalSeekBarWrapper bandWrapper5,
            @NonNull TouchSwitchCompat enableSwitch, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix, @NonNull TouchAppCompatTextView presetText,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.trackList = trackList;
        this.bandSeekBar1 = bandSeekBar1;
        this.bandSeekBar2 = bandSeekBar2;
        this.bandSeekBar3 = bandSeekBar3;
        this.bandSeekBar4 = bandSeekBar4;
        this.bandSeekBar5 = bandSeekBar5;
        this.bassSeekBar = bassSeekBar;
        this.trebleSeekBar = trebleSeekBar;
        this.bandWrapper1 = bandWrapper1;
        this.bandWrapper2 = bandWrapper2;
        this.bandWrapper3 = bandWrapper3;
        this.bandWrapper4 = bandWrapper4;
        this.bandWrapper5 = bandWrapper5;
        this.enableSwitch = enableSwitch;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.presetText = presetText;
        this.statusText = statusText;
        this.valueText = valueText;
    }

    /**
     * Returns the root passed to bind, unchanged, for as long as the binding exists.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent with a null parent throws at addView, so callers that attach must
     * supply the parent.
     */
    @NonNull
    public static EqualizerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so inflate returns the
        // layout root itself, and bind receives that root rather than parent. The parent is still
        // passed so layout params can be derived from it.
        View root = inflater.inflate(Layouts.equalizerPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates so that inflated and externally supplied views go through one validation path.
        return bind(root);
    }

    /**
     * Every child view goes through the same pattern: set id, look it up through b_2.a, cast to
     * the field's type, and leave the block on null. A view of the wrong class under a known ID
     * raises ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static EqualizerPanelBinding bind(@NonNull View rootView) {
        // Carries the most recently attempted ID out of the labeled block. If trackList and
        // bandSeekBar1 resolve but bandSeekBar2 does not, id equals Ids.bandSeekBar2 when control
        // reaches the throw.
        int id;
        // A break from any check lands after this block; only the final return leaves it normally.
        // The order of lookups decides which ID is reported when more than one is missing.
        missingId: {
            id = Ids.trackList;
            RecyclerView trackList = (RecyclerView) b_2.a(rootView, id);
            if (trackList == null) {
                break missingId;
            }

            id = Ids.bandSeekBar1;
            VerticalSeekBar bandSeekBar1 = (VerticalSeekBar) b_2.a(rootView, id);
            if (bandSeekBar1 == null) {
                break missingId;
            }

            id = Ids.bandSeekBar2;
            VerticalSeekBar bandSeekBar2 = (VerticalSeekBar) b_2.a(rootView, id);
            if (bandSeekBar2 == null) {
                break missingId;
            }

            id = Ids.bandSeekBar3;
            VerticalSeekBar bandSeekBar3 = (VerticalSeekBar) b_2.a(rootView, id);
            if (bandSeekBar3 == null) {
                break missingId;
            }

            id = Ids.bandSeekBar4;
            VerticalSeekBar bandSeekBar4 = (VerticalSeekBar) b_2.a(rootView, id);
            if (bandSeekBar4 == null) {
                break missingId;
            }

            id = Ids.bandSeekBar5;
            VerticalSeekBar bandSeekBar5 = (VerticalSeekBar) b_2.a(rootView, id);
            if (bandSeekBar5 == null) {
                break missingId;
            }

            id = Ids.bassSeekBar;
            TouchAppCompatSeekBar bassSeekBar = (TouchAppCompatSeekBar) b_2.a(rootView, id);
            if (bassSeekBar == null) {
                break missingId;
            }

            id = Ids.trebleSeekBar;
            TouchAppCompatSeekBar trebleSeekBar = (TouchAppCompatSeekBar) b_2.a(rootView, id);
            if (trebleSeekBar == null) {
                break missingId;
            }

            id = Ids.bandWrapper1;
            VerticalSeekBarWrapper bandWrapper1 = (VerticalSeekBarWrapper) b_2.a(rootView, id);
            if (bandWrapper1 == null) {
                break missingId;
            }

            id = Ids.bandWrapper2;
            VerticalSeekBarWrapper bandWrapper2 = (VerticalSeekBarWrapper) b_2.a(rootView, id);
            if (bandWrapper2 == null) {
                break missingId;
            }

            id = Ids.bandWrapper3;
            VerticalSeekBarWrapper bandWrapper3 = (VerticalSeekBarWrapper) b_2.a(rootView, id);
            if (bandWrapper3 == null) {
                break missingId;
            }

            id = Ids.bandWrapper4;
            VerticalSeekBarWrapper bandWrapper4 = (VerticalSeekBarWrapper) b_2.a(rootView, id);
            if (bandWrapper4 == null) {
                break missingId;
            }

            id = Ids.bandWrapper5;
            VerticalSeekBarWrapper bandWrapper5 = (VerticalSeekBarWrapper) b_2.a(rootView, id);
            if (bandWrapper5 == null) {
                break missingId;
            }

            id = Ids.enableSwitch;
            TouchSwitchCompat enableSwitch = (TouchSwitchCompat) b_2.a(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = Ids.labelOne;
            AppCompatTextView labelOne = (AppCompatTextView) b_2.a(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = Ids.labelTwo;
            AppCompatTextView labelTwo = (AppCompatTextView) b_2.a(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = Ids.labelThree;
            AppCompatTextView labelThree = (AppCompatTextView) b_2.a(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = Ids.labelFour;
            AppCompatTextView labelFour = (AppCompatTextView) b_2.a(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = Ids.labelFive;
            AppCompatTextView labelFive = (AppCompatTextView) b_2.a(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = Ids.labelSix;
            AppCompatTextView labelSix = (AppCompatTextView) b_2.a(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = Ids.presetText;
            TouchAppCompatTextView presetText = (TouchAppCompatTextView) b_2.a(rootView, id);
            if (presetText == null) {
                break missingId;
            }

            id = Ids.statusText;
            AppCompatTextView statusText = (AppCompatTextView) b_2.a(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = Ids.valueText;
            AppCompatTextView valueText = (AppCompatTextView) b_2.a(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all 23 lookups produced non-null views, which satisfies the
            // constructor's @NonNull parameters.
            return new EqualizerPanelBinding((ConstraintLayout) rootView, trackList, bandSeekBar1, bandSeekBar2,
                    bandSeekBar3, bandSeekBar4, bandSeekBar5, bassSeekBar, trebleSeekBar, bandWrapper1, bandWrapper2,
                    bandWrapper3, bandWrapper4, bandWrapper5, enableSwitch, labelOne, labelTwo, labelThree, labelFour,
                    labelFive, labelSix, presetText, statusText, valueText);
        }
        // getResourceName converts the failing numeric ID to its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
