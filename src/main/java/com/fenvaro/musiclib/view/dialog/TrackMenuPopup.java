/*
 * Shows a popup menu of up to eight track actions plus a cancel entry; which actions are visible
 * depends on the mode passed in. The constructor inflates the layout and sizes the popup to a
 * third of the screen width plus 50 px. It then routes each action to this click handler, hides
 * the actions the mode excludes and applies theme colors. A tap forwards the tapped view to the
 * TrackMenuListener, if one is set, and then dismisses the popup. showAnchoredTo toggles the
 * popup: it either opens it to the left of and below an anchor or dismisses it if already open.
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
public class TrackMenuPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Inflated once in the constructor; every option view is looked up from it.
     */
    private View contentView;

    private TextView playView;
    private TextView playNextView;
    private TextView addToPlaylistView;
    private TextView shareView;
    private TextView deleteView;
    private TextView renameView;
    private TextView detailView;
    private TextView setRingtoneView;

    /**
     * Receives one callback per action; if it stays null, taps only close the popup.
     */
    protected TrackMenuListener listener;

    /**
     * Only modes 0 to 6 hide any option; any other value leaves all eight actions visible.
     */
    public TrackMenuPopup(final Activity context, int mode) {
        super(context);
        this.mode = mode;
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.popup_track_menu, null);
        @SuppressWarnings("deprecation")
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        // With a 1080 px wide display this is 1080 / 3 + 50 = 410 px; the integer division
        // truncates before the 50 is added.
        setWidth(w / 3 + 50);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // PopupWindow relies on a background drawable for outside-touch dismissal on older Android
        // versions; a transparent one leaves only the layout's own colors visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(ResStyle.popup_animation);
        playView = (TextView) contentView.findViewById(ResourceIdsA.menu_play);
        playNextView = (TextView) contentView.findViewById(ResourceIdsA.menu_play_next);
        addToPlaylistView = (TextView) contentView.findViewById(ResourceIdsA.menu_add_to_playlist);
        shareView = (TextView) contentView.findViewById(ResourceIdsA.menu_share);
        deleteView = (TextView) contentView.findViewById(ResourceIdsA.menu_delete);
        renameView = (TextView) contentView.findViewById(ResourceIdsA.menu_rename);
        detailView = (TextView) contentView.findViewById(ResourceIdsA.menu_detail);
        setRingtoneView = (TextView) contentView.findViewById(ResourceIdsA.menu_set_ringtone);

        playView.setOnClickListener(this);
        playNextView.setOnClickListener(this);
        addToPlaylistView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        renameView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        setRingtoneView.setOnClickListener(this);
        // Runs after the listeners are set; views hidden with GONE keep their listeners but cannot
        // be tapped.
        applyOptionVisibility(mode);
        TextView cancelView = (TextView) contentView.findViewById(ResourceIdsA.menu_cancel);
        ViewGroup background =  (ViewGroup) contentView.findViewById(ResourceIdsA.dialog_background);

        // Resolved once and reused for all eight action labels; the cancel entry uses the
        // secondary color instead.
        int accentTextColor = ContextCompat.getColor(context, BaseMusicApplication.getInstance().getAccentColor());
        playView.setTextColor(accentTextColor);
        playNextView.setTextColor(accentTextColor);
        addToPlaylistView.setTextColor(accentTextColor);
        shareView.setTextColor(accentTextColor);
        deleteView.setTextColor(accentTextColor);
        renameView.setTextColor(accentTextColor);
        detailView.setTextColor(accentTextColor);
        setRingtoneView.setTextColor(accentTextColor);
        cancelView.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().getSecondaryColor()));
        background.setBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().getPrimaryColor()));
        // Each action's background is the drawable resource returned by getDimAmount.
        playView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        playNextView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        addToPlaylistView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        shareView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        deleteView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        renameView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        detailView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        setRingtoneView.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());

    }

    /**
     * Mode values recognised by applyOptionVisibility. Each case only hides views, so anything not
     * hidden keeps the visibility set in the layout.
     */
    private int mode;
    private final int OPTION_0=0;
    private final int OPTION_1=1;
    private final int OPTION_2=2;
    private final int OPTION_3=3;
    private final int OPTION_4=4;
    private final int OPTION_5=5;
    private final int OPTION_6=6;

    /**
     * Chaneg options visibility.
     */
    private void applyOptionVisibility(int mode){
        // Modes 0, 2, 4 and 5 hide the same six views, leaving play and play next. Mode 1 hides
        // detail and set ringtone, mode 3 also hides rename and delete, and mode 6 hides all eight
        // actions.
        switch (mode){
            case OPTION_0:{
                addToPlaylistView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                renameView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            case OPTION_1:{
                // Leaves play, play next, add to playlist, share, delete and rename visible.
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);

                break;
            }
            case OPTION_2:{
                addToPlaylistView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
                renameView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);

                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            case OPTION_3:{
                // Leaves play, play next, add to playlist and share visible.
                renameView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            case OPTION_4:{
                addToPlaylistView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                renameView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            case OPTION_5:{
                addToPlaylistView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                renameView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            case OPTION_6:{
                // Only the cancel entry remains in this mode.
                playView.setVisibility(View.GONE);
                playNextView.setVisibility(View.GONE);
                addToPlaylistView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                renameView.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                setRingtoneView.setVisibility(View.GONE);
                break;
            }
            default:break;
        }
    }

    /**
     * Show popup window.
     */
    public void showAnchoredTo(View anchor) {
        // Acts as a toggle: a call while the popup is open closes it instead of moving it.
        if (!this.isShowing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Puts the popup's right edge at the anchor's left edge and its top at the anchor's
            // bottom. An anchor at (900, 300) with height 60 and a 410 px popup gives (490, 360);
            // x goes negative when the anchor sits closer to the left screen edge than the popup
            // width.
            int x = location[0] - this.getWidth();
            int y = location[1] + anchor.getHeight();
            // With NO_GRAVITY, x and y are offsets from the top-left of the screen.
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each branch passes the matching TextView to the listener,
        // then dismisses even when no listener is set; taps on any other id do nothing.
        int id = v.getId();
        if (id == ResourceIdsA.menu_play) {
            if (listener != null) {
                listener.onPlay(playView);
            }
            this.dismiss();
        } else if(id == ResourceIdsA.menu_play_next){
            if (listener != null) {
                listener.onPlayNext(playNextView);
            }
            this.dismiss();
        } else if(id == ResourceIdsA.menu_add_to_playlist){
                if (listener != null) {
                    listener.onAddToPlaylist(addToPlaylistView);
                }
                this.dismiss();
        } else if(id == ResourceIdsA.menu_share){
                if (listener != null) {
                    listener.onShare(shareView);
                }
            this.dismiss();
        } else if(id == ResourceIdsA.menu_delete){
                if (listener != null) {
                    listener.onDelete(deleteView);
                }
            this.dismiss();
        } else if(id == ResourceIdsA.menu_rename){
                if (listener != null) {
                    listener.onRename(renameView);
                }
            this.dismiss();
        } else if(id == ResourceIdsA.menu_detail){
                if (listener != null) {
                    listener.onDetail(detailView);
                }
                this.dismiss();
        }else if (id == ResourceIdsA.menu_set_ringtone){
                if (listener != null) {
                    listener.onSetRingtone(setRingtoneView);
                }
                this.dismiss();
        }
    }


    /**
     * Each method receives the option view that was tapped.
     */
    public interface TrackMenuListener {
        void onPlay(TextView anchor);
        void onPlayNext(TextView anchor);
        void onAddToPlaylist(TextView anchor);
        void onShare(TextView anchor);
        void onDelete(TextView anchor);
        void onRename(TextView anchor);
        void onDetail(TextView anchor);
        void onSetRingtone(TextView anchor);
    }

    /**
     * Can be set after construction or while the popup is showing, since onClick reads the field
     * at tap time.
     */
    public void setListener(TrackMenuListener listener) {
        this.listener = listener;
    }
}
