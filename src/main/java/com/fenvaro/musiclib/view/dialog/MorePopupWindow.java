/*
 * A popup menu sized from the screen width, shown beside an anchor view. The constructor inflates
 * the layout, makes the window focusable and outside-touchable on a transparent background, and
 * finds four clickable entries. It shows or hides the two text items according to showOptions,
 * hides the submenu, and tints the text and both icons with the theme accent. toggleAt opens the
 * popup left of and below an anchor, or closes it if it is already showing. Every click forwards
 * to the optional MoreMenuListener and then dismisses the popup.
 */
package com.fenvaro.musiclib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.display.DrawableUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResStyle;
import app.res.dimens.ResourceIdsA;
public class MorePopupWindow extends PopupWindow implements View.OnClickListener {

    private final String tag = "LibraryMorePopupWindow";

    private Activity activity;
    private int mode;
    private final ImageView iconLeft;
    private final ImageView iconRight;
    private View contentView;
    private boolean showOptions;

    private final int firstType = 0;
    private final int secondType = 1;
    private final int thirdType = 2;
    private final int fourthType = 3;
    private final int fifthType = 4;
    private final int sixthType = 5;
    private final int seventhType = 6;
    private final int eighthType = 7;

    private TextView firstItem;
    private TextView secondItem;
    private ViewGroup containerView;
    private LinearLayout menuContainer;
    private RelativeLayout submenuLayout;

    protected MoreMenuListener listener;

    public MorePopupWindow(Activity activity, int mode, boolean showOptions) {
        super(activity);

        this.mode = mode;
        this.showOptions = showOptions;
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(LayoutIds.y0, null);

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        // For a 1080 px display this gives 1080 / 3 + 50 = 410 px.
        setWidth(width / 3 + 50);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout's own colors show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(ResStyle.a);

        containerView = contentView.findViewById(ResourceIdsA.r4);
        submenuLayout = contentView.findViewById(ResourceIdsA.q4);
        firstItem = contentView.findViewById(ResourceIdsA.J5);
        secondItem = contentView.findViewById(ResourceIdsA.K5);
        menuContainer = contentView.findViewById(ResourceIdsA.Q2);

        // All four entries share this listener; onClick tells them apart by id.
        containerView.setOnClickListener(this);
        submenuLayout.setOnClickListener(this);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);

        // showOptions only controls visibility; the two items stay wired to the listener either
        // way.
        if (showOptions) {
            firstItem.setVisibility(View.VISIBLE);
            secondItem.setVisibility(View.VISIBLE);
        } else {
            firstItem.setVisibility(View.GONE);
            secondItem.setVisibility(View.GONE);
        }

        // This must come after submenuLayout is found above, because updateMode reads it.
        updateMode(mode);

        TextView titleText = contentView.findViewById(ResourceIdsA.V6);
        TextView artistText = contentView.findViewById(ResourceIdsA.C6);

        iconLeft = contentView.findViewById(ResourceIdsA.N0);
        iconRight = contentView.findViewById(ResourceIdsA.L0);
        // If the application instance is null, every view keeps its layout colors and the icons
        // are left unset.
        if (BaseMusicApplication.getInstance() != null) {
            int pumpkin = ContextCompat.getColor(activity, BaseMusicApplication.getInstance().getAccentColor());
            titleText.setTextColor(pumpkin);
            artistText.setTextColor(pumpkin);
            firstItem.setTextColor(pumpkin);
            secondItem.setTextColor(pumpkin);
            // Both icons get the same drawable, tinted with the accent color.
            iconLeft.setImageDrawable(DrawableUtils.tint(activity, DrawableIds.K0, pumpkin));
            iconRight.setImageDrawable(DrawableUtils.tint(activity, DrawableIds.K0, pumpkin));
            menuContainer.setBackgroundColor(ContextCompat.getColor(activity, BaseMusicApplication.getInstance().getPrimaryColor()));
            containerView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
            submenuLayout.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
            firstItem.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
            secondItem.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        }
    }

    /**
     * mode is stored, but updateMode hides the submenu whatever the value is.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateMode(mode);
    }

    public void toggleAt(View anchor) {
        if (!isShowing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The popup's right edge lines up with the anchor's left edge and its top with the
            // anchor's bottom; an anchor at (900, 100) with height 48 and a 410 px popup gives
            // (490, 148).
            int xOff = location[0] - getWidth();
            int yOff = location[1] + anchor.getHeight();

            showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // With no listener set, each entry simply closes the popup.
        if (id == ResourceIdsA.r4) {
            if (listener != null) {
                listener.onContainerClick();
            }
            dismiss();
        } else if (id == ResourceIdsA.q4) {
            if (listener != null) {
                // The tapped view is passed along, for example so the listener can anchor another
                // popup to it.
                listener.onSubmenuClick(submenuLayout);
            }
            dismiss();
        } else if (id == ResourceIdsA.J5) {
            if (listener != null) {
                listener.onFirstItemClick(firstItem);
            }
            dismiss();
        } else if (id == ResourceIdsA.K5) {
            if (listener != null) {
                listener.onSecondItemClick(secondItem);
            }
            dismiss();
        }
    }

    private void updateMode(int mode) {
        // The submenu entry is always hidden, whatever the mode
        submenuLayout.setVisibility(View.GONE);
    }

    public interface MoreMenuListener {

        void onSubmenuClick(RelativeLayout submenuLayout);

        void onFirstItemClick(TextView firstItem);

        void onSecondItemClick(TextView secondItem);

        void onContainerClick();
    }

    public void setListener(MoreMenuListener listener) {
        this.listener = listener;
    }
}
