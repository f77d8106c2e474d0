/*
 * Holds typed references to the child views of one inflated layout whose root is a
 * ConstraintLayout, and builds them all in one pass. The inflate overloads turn the layout
 * resource into a view tree and hand its root to bind. bind looks up each child by resource ID in
 * a fixed order and, once every lookup succeeds, passes them to the private constructor. When any
 * lookup finds nothing, bind throws instead of returning a partly filled object, so code holding a
 * MainBinding can read every field without null checks. getRoot returns the same root that was
 * passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.marquee.view.MarqueeView;
import com.fenvaro.musiclib.view.PermissionRequestDetailView;
import com.fenvaro.musiclib.view.PlayControlBar;
import com.google.android.material.navigation.NavigationView;

/**
 * Satisfies ViewBinding only through getRoot; all other access is through the public final fields,
 * which the constructor sets once and nothing reassigns.
 */
public final class MainBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds the one descendant that bind found under its own ID; none can
     * be null, because bind builds no instance while any lookup is empty.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameCenter;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final AppCompatImageView iconFavorite;

    @NonNull
    public final AppCompatImageView iconNext;

    @NonNull
    public final AppCompatImageView iconPlay;

    @NonNull
    public final AppCompatImageView iconPrevious;

    @NonNull
    public final AppCompatImageView iconRepeat;

    @NonNull
    public final AppCompatImageView iconShare;

    @NonNull
    public final AppCompatImageView iconShuffle;

    @NonNull
    public final AppCompatImageView iconMore;

    @NonNull
    public final AppCompatImageView iconMenu;

    @NonNull
    public final AppCompatImageView iconBack;

    @NonNull
    public final AppCompatImageView iconSearch;

    @NonNull
    public final AppCompatImageView iconOptions;

    @NonNull
    public final AppCompatImageView iconAction;

    @NonNull
    public final ConstraintLayout barLayout;

    @NonNull
    public final LinearLayout linearCenter;

    @NonNull
    public final LinearLayout linearLeft;

    @NonNull
    public final LinearLayout linearRight;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PermissionRequestDetailView permissionView;

    @NonNull
    public final PlayControlBar playControlBar;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final RelativeLayout relativeBottom;

    @NonNull
    public final RelativeLayout relativeEmpty;

    @NonNull
    public final RelativeLayout relativeTop;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final TextView albumText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView tipText;

    /**
     * Declared as plain ImageView rather than AppCompatImageView, so bind accepts any ImageView
     * subclass under this ID.
     */
    @NonNull
    public final ImageView navBar;

    /**
     * Typed as plain View, so its lookup can fail only when nothing has the ID, never because of
     * the view's class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind. Arguments are matched by position, and many
     * neighbours share a type, so swapping two same-typed arguments here or in the call at the end
     * of bind would compile and quietly bind the wrong views. Parameter order is not field order:
     * navBar sits between iconOptions and iconAction, and relativeBottom, relativeEmpty and
     * relativeTop are spread through the list.
     */
    private MainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout contentLayout, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameTop, @NonNull FrameLayout frameCenter, @NonNull FrameLayout frameBottom, @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageView iconClose, @NonNull AppCompatImageView iconFavorite, @NonNull AppCompatImageView iconNext, @NonNull AppCompatImageView iconPlay, @NonNull AppCompatImageView iconPrevious, @NonNull AppCompatImageView iconRepeat, @NonNull AppCompatImageView iconShare, @NonNull AppCompatImageView iconShuffle, @NonNull AppCompatImageView iconMore, @NonNull AppCompatImageView iconMenu, @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconSearch, @NonNull AppCompatImageView iconOptions, @NonNull ImageView navBar, @NonNull AppCompatImageView iconAction, @NonNull ConstraintLayout barLayout, @NonNull LinearLayout linearCenter, @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight, @NonNull RelativeLayout relativeBottom, @NonNull NavigationView navigationView, @NonNull ProgressBar progressBar, @NonNull PermissionRequestDetailView permissionView, @NonNull PlayControlBar playControlBar, @NonNull RecyclerView recyclerList, @NonNull RelativeLayout relativeEmpty, @NonNull ScrollView scrollContent, @NonNull MarqueeView marqueeView, @NonNull RelativeLayout relativeTop, @NonNull TextView albumText, @NonNull TextView artistText, @NonNull TextView countText, @NonNull TextView durationText, @NonNull TextView hintText, @NonNull TextView messageText, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView nameText, @NonNull TextView detailText, @NonNull TextView tipText, @NonNull View divider, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.frameTop = frameTop;
        this.frameCenter = frameCenter;
        this.frameBottom = frameBottom;
        this.mainLayout = mainLayout;
        this.iconClose = iconClose;
        this.iconFavorite = iconFavorite;
        this.iconNext = iconNext;
        this.iconPlay = iconPlay;
        this.iconPrevious = iconPrevious;
        this.iconRepeat = iconRepeat;
        this.iconShare = iconShare;
        this.iconShuffle = iconShuffle;
        this.iconMore = iconMore;
        this.iconMenu = iconMenu;
        this.iconBack = iconBack;
        this.iconSearch = iconSearch;
        this.iconOptions = iconOptions;
        this.navBar = navBar;
        this.iconAction = iconAction;
        this.barLayout = barLayout;
        this.linearCenter = linearCenter;
        this.linearLeft = linearLeft;
        this.linearRight = linearRight;
        this.relativeBottom = relativeBottom;
        this.navigationView = navigationView;
        this.progressBar = progressBar;
        this.permissionView = permissionView;
        this.playControlBar = playControlBar;
        this.recyclerList = recyclerList;
        this.relativeEmpty = relativeEmpty;
        this.scrollContent = scrollContent;
        this.marqueeView = marqueeView;
        this.relativeTop = relativeTop;
        this.albumText = albumText;
        this.artistText = artistText;
        this.countText = countText;
        this.durationText = durationText;
        this.hintText = hintText;
        this.messageText = messageText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.tipText = tipText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Returns the view that was passed to bind, already cast to ConstraintLayout; every public
     * field points into this view's subtree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's own layout attributes get no parent
     * to be resolved against; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false: LayoutInflater then returns the layout's own root
        // rather than parent, which is what bind needs, while a non-null parent still supplies
        // layout params for that root. Attaching is done as a separate step below.
        View root = inflater.inflate(2131492916, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if a required child is missing and bind throws, the root
            // has already been attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere. That root must be a ConstraintLayout, or the cast
     * where the result is built throws ClassCastException, and only after all lookups have passed.
     */
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Every child is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block is the single failure exit: each lookup first stores its ID in id, so
        // a break leaves id holding exactly the ID that was not found, and the code after the
        // block reports it. Only the return inside the block skips that report. For example, if
        // the iconPlay view is absent, the lookups before it succeed, id holds iconPlay's ID when
        // break runs, the message names that resource, and no later view is searched.
        missingId: {
            id = 2131296628;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the ID. The result is cast to the variable's declared type at this assignment,
            // so a view of another class under this ID throws ClassCastException rather than
            // reaching the missing-view message.
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = 2131296629;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131296632;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131296634;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131296635;
            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = 2131296640;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296771;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = 2131296842;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = 2131296846;
            FrameLayout frameCenter = ViewBindings.findChildViewById(rootView, id);
            if (frameCenter == null) {
                break missingId;
            }

            id = 2131296847;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            id = 2131296901;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = 2131296956;
            AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = 2131296959;
            AppCompatImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
            if (iconFavorite == null) {
                break missingId;
            }

            id = 2131296963;
            AppCompatImageView iconNext = ViewBindings.findChildViewById(rootView, id);
            if (iconNext == null) {
                break missingId;
            }

            id = 2131296964;
            AppCompatImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
                break missingId;
            }

            id = 2131296965;
            AppCompatImageView iconPrevious = ViewBindings.findChildViewById(rootView, id);
            if (iconPrevious == null) {
                break missingId;
            }

            id = 2131296971;
            AppCompatImageView iconRepeat = ViewBindings.findChildViewById(rootView, id);
            if (iconRepeat == null) {
                break missingId;
            }

            id = 2131297051;
            AppCompatImageView iconShare = ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = 2131297143;
            AppCompatImageView iconShuffle = ViewBindings.findChildViewById(rootView, id);
            if (iconShuffle == null) {
                break missingId;
            }

            id = 2131297144;
            AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = 2131297146;
            AppCompatImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
                break missingId;
            }

            id = 2131297153;
            AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = 2131297154;
            AppCompatImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = 2131297155;
            AppCompatImageView iconOptions = ViewBindings.findChildViewById(rootView, id);
            if (iconOptions == null) {
                break missingId;
            }

            // Unlike the icons around it, this variable is a plain ImageView, so any ImageView
            // subclass passes here; the others must be AppCompatImageView or their assignment
            // throws ClassCastException.
            id = 2131297157;
            ImageView navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = 2131297159;
            AppCompatImageView iconAction = ViewBindings.findChildViewById(rootView, id);
            if (iconAction == null) {
                break missingId;
            }

            id = 2131297336;
            ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            id = 2131297338;
            LinearLayout linearCenter = ViewBindings.findChildViewById(rootView, id);
            if (linearCenter == null) {
                break missingId;
            }

            id = 2131297354;
            LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
            if (linearLeft == null) {
                break missingId;
            }

            id = 2131297369;
            LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
            if (linearRight == null) {
                break missingId;
            }

            id = 2131297446;
            RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
            if (relativeBottom == null) {
                break missingId;
            }

            id = 2131297524;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = 2131297588;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131297592;
            PermissionRequestDetailView permissionView = ViewBindings.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            id = 2131297604;
            PlayControlBar playControlBar = ViewBindings.findChildViewById(rootView, id);
            if (playControlBar == null) {
                break missingId;
            }

            id = 2131297608;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131297736;
            RelativeLayout relativeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (relativeEmpty == null) {
                break missingId;
            }

            id = 2131297986;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = 2131297994;
            MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = 2131298070;
            RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
            if (relativeTop == null) {
                break missingId;
            }

            id = 2131298105;
            TextView albumText = ViewBindings.findChildViewById(rootView, id);
            if (albumText == null) {
                break missingId;
            }

            id = 2131298185;
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = 2131298196;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131298201;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = 2131298230;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131298234;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131298237;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131298238;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131298254;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298255;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131298312;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131298314;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // As a plain View, this lookup cannot fail on type.
            id = 2131298398;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Last lookup; the order of these searches decides which ID is reported when several
            // views are missing.
            id = 2131298409;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. rootView is cast here, after the
            // searches, so a root of the wrong type passes every lookup first. The arguments
            // follow the constructor's parameter order, not the order of the field declarations.
            return new MainBinding((ConstraintLayout) rootView, containerLayout, bottomLayout,
                    headerLayout, topLayout, middleLayout, contentLayout, drawerLayout, frameTop,
                    frameCenter, frameBottom, mainLayout, iconClose, iconFavorite, iconNext, iconPlay,
                    iconPrevious, iconRepeat, iconShare, iconShuffle, iconMore, iconMenu, iconBack,
                    iconSearch, iconOptions, navBar, iconAction, barLayout, linearCenter, linearLeft,
                    linearRight, relativeBottom, navigationView, progressBar, permissionView,
                    playControlBar, recyclerList, relativeEmpty, scrollContent, marqueeView,
                    relativeTop, albumText, artistText, countText, durationText, hintText,
                    messageText, statusText, subtitleText, titleText, nameText, detailText, tipText,
                    divider, viewPager);
        }
        // getResourceName turns the stored ID into the resource's full name, so the message names
        // the missing view rather than a number. An ID these resources do not know would make this
        // call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get a NullPointerException for any missing child, and nothing is returned, so no
        // MainBinding exists with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
