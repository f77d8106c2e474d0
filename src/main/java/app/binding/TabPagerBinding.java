/*
 * Binds the child views of a second layout, whose root is also a ConstraintLayout, using the same
 * steps. inflate turns the layout resource into a root, and bind finds each required child by ID
 * in a fixed order. The private constructor then stores the children in public final fields. A
 * missing child stops bind with a NullPointerException that names its resource, so a returned
 * instance has no null fields. The bound views include ten icon views, a TabLayout, a MarqueeView
 * and a ViewPager2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.marquee.view.MarqueeView;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconTen;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final AppCompatImageView iconNine;

    @NonNull
    public final AppCompatImageView iconEight;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MarqueeView marqueeText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are matched by position, and parameter order differs from field order.
     * frameContainer comes third here, layoutFooter follows the icons, and the icons run one to
     * ten, while the fields list iconTen before iconSeven and iconNine before iconEight. The call
     * at the end of bind must keep this exact order, since swapped same-typed arguments would
     * compile.
     */
    private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearContent,
            @NonNull ConstraintLayout layoutControls, @NonNull FrameLayout frameContainer,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven, @NonNull AppCompatImageView iconEight,
            @NonNull AppCompatImageView iconNine, @NonNull AppCompatImageView iconTen,
            @NonNull ConstraintLayout layoutFooter, @NonNull MarqueeView marqueeText,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.linearContent = linearContent;
        this.layoutControls = layoutControls;
        this.frameContainer = frameContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.layoutFooter = layoutFooter;
        this.marqueeText = marqueeText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself; a non-null parent
        // only supplies its layout params.
        View root = inflater.inflate(2131492926, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException. If bind then fails, the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // Every child is required; the first one not found is reported by its resource name.
        int id;
        // Uses the same single-exit scheme: id always holds the current lookup's ID, so a break
        // leaves the missing one in place for the report after the block.
        missingId: {
            id = 2131296404;
            // The search covers descendants of rootView. A view found under the ID but of another
            // class throws ClassCastException at this assignment, not the missing-view message.
            LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
            if (linearContent == null) {
                break missingId;
            }

            id = 2131296638;
            ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
            if (layoutControls == null) {
                break missingId;
            }

            id = 2131296844;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131296945;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131297144;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131297145;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131297147;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = 2131297148;
            AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = 2131297149;
            AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = 2131297150;
            AppCompatImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
            if (iconSeven == null) {
                break missingId;
            }

            id = 2131297151;
            AppCompatImageView iconEight = ViewBindings.findChildViewById(rootView, id);
            if (iconEight == null) {
                break missingId;
            }

            id = 2131297152;
            AppCompatImageView iconNine = ViewBindings.findChildViewById(rootView, id);
            if (iconNine == null) {
                break missingId;
            }

            id = 2131297194;
            AppCompatImageView iconTen = ViewBindings.findChildViewById(rootView, id);
            if (iconTen == null) {
                break missingId;
            }

            id = 2131297352;
            ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = 2131297994;
            MarqueeView marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = 2131298003;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131298408;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. Casting rootView here means a root that is
            // not a ConstraintLayout is rejected with ClassCastException only after every child
            // was found.
            return new TabPagerBinding((ConstraintLayout) rootView, linearContent, layoutControls,
                    frameContainer, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix,
                    iconSeven, iconEight, iconNine, iconTen, layoutFooter, marqueeText, tabLayout,
                    viewPager);
        }
        // The first missing ID in lookup order becomes its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
