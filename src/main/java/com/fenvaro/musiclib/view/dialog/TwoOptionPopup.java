/*
 * Shows a small popup with two choices and a cancel label, themed from the application colors and
 * sized to a third of the screen width plus 50 px. A tap on either choice is passed to the
 * TwoOptionListener, if set, together with the tapped view, and then closes the popup.
 * showAnchoredTo opens it to the left of and below an anchor, or closes it if it is already
 * showing.
 */
package com.fenvaro.musiclib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResStyle;
import app.res.dimens.ResourceIdsA;
public class TwoOptionPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The cancel label from the layout; it gets a color here but is not one of the views onClick
     * handles.
     */
    private final TextView thirdView;
    private View contentView;

    private TextView firstView;
    private TextView secondView;
    private final ViewGroup background;

    /**
     * Read at tap time; when it is null a tap only dismisses the popup.
     */
    protected TwoOptionListener listener;

    public TwoOptionPopup(Activity context) {
        super(context);
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.popup_two_option, null);
        @SuppressWarnings("deprecation")
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        @SuppressWarnings("deprecation")
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        // For example, a 1080 px wide display gives 410 px; the integer division happens before 50
        // is added.
        setWidth(w / 3 + 50);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions; the transparent one leaves the layout's colors showing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(ResStyle.popup_animation);
        firstView = (TextView) contentView.findViewById(ResourceIdsA.option_first);
        secondView = (TextView) contentView.findViewById(ResourceIdsA.option_second);
        thirdView = (TextView) contentView.findViewById(ResourceIdsA.menu_cancel);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        background =  (ViewGroup) contentView.findViewById(ResourceIdsA.dialog_background);
        // Both choices share the accent color, while cancel uses the secondary color and the
        // container uses the primary color.
        int accentTextColor = ContextCompat.getColor(context, BaseMusicApplication.getInstance().getAccentColor());
        firstView.setTextColor(accentTextColor);
        secondView.setTextColor(accentTextColor);
        thirdView.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().getSecondaryColor()));
        background.setBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().getPrimaryColor()));
        firstView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        secondView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
    }

    /**
     * Show popup window.
     */
    public void showAnchoredTo(View anchor) {
        // A call while the popup is open dismisses it instead of moving it.
        if (!this.isShowing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The popup's right edge meets the anchor's left edge and its top meets the anchor's
            // bottom; an anchor at (600, 200) with height 48 and a 410 px popup gives (190, 248).
            int x = location[0] - this.getWidth();
            int y = location[1] + anchor.getHeight();
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two choice ids are handled, and each branch notifies the listener and then
        // dismisses.
        int id = v.getId();
        if (id == ResourceIdsA.option_first) {
            if (listener != null) {
                listener.onFirstClick(firstView);
            }
            this.dismiss();
        } else if(id == ResourceIdsA.option_second){
            if (listener != null) {
                listener.onSecondClick(secondView);
            }
            this.dismiss();
        }
    }


    public interface TwoOptionListener {
        void onFirstClick(TextView anchor);
        void onSecondClick(TextView anchor);
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setListener(TwoOptionListener listener) {
        this.listener = listener;
    }
}
