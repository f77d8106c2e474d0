/*
 * Looks up each control of the player layout once, by id, from a FrameLayout root and keeps them
 * in final public fields for the screen to use. inflate builds the root and the constructor binds
 * it, and getRoot returns that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.marquee.view.MarqueeView;
import com.fenvaro.musiclib.view.MediaSeekBar;
import com.google.android.material.tabs.TabLayout;

import musicplayer.audio.R;
import net.fenvaro.android.xmlparser.GiftSwitchView;

/** The views of activity_player, the now-playing screen (PlayActivity). */
public final class PlayerDrawerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backgroundImage, backButton, moreButton, playModeButton, previousButton, playPauseButton,
            nextButton, playlistButton, equalizerButton;
    public final TabLayout tabLayout;
    public final GiftSwitchView giftSwitchView;
    public final ViewPager2 viewPager;
    public final View controlsLayout;
    public final MarqueeView marqueeView;
    public final TextView titleText, artistText, progressTimeText, durationText, equalizerLabel;
    public final MediaSeekBar seekBar;
    public final CheckBox favoriteButton;
    public final LinearLayout adContainer;

    /**
     * The findViewById results are not checked, so a view missing from the layout leaves its field
     * null instead of failing here.
     */
    private PlayerDrawerBinding(FrameLayout root) {
        rootView = root;
        backgroundImage = root.findViewById(R.id.background_image);
        backButton = root.findViewById(R.id.ic_back);
        tabLayout = root.findViewById(R.id.tab_layout);
        giftSwitchView = root.findViewById(R.id.gift_switch);
        moreButton = root.findViewById(R.id.btn_more);
        viewPager = root.findViewById(R.id.play_pager);
        controlsLayout = root.findViewById(R.id.controls_layout);
        marqueeView = root.findViewById(R.id.marquee_view);
        titleText = root.findViewById(R.id.play_title);
        artistText = root.findViewById(R.id.play_artist);
        progressTimeText = root.findViewById(R.id.progress_time);
        seekBar = root.findViewById(R.id.play_seek_bar);
        durationText = root.findViewById(R.id.duration_time);
        playModeButton = root.findViewById(R.id.ic_play_mode);
        previousButton = root.findViewById(R.id.ic_pre);
        playPauseButton = root.findViewById(R.id.ic_shuffle);
        nextButton = root.findViewById(R.id.ic_next);
        favoriteButton = root.findViewById(R.id.ic_favorite);
        playlistButton = root.findViewById(R.id.add_list);
        equalizerButton = root.findViewById(R.id.group_equalizer);
        equalizerLabel = root.findViewById(R.id.equalizer_label);
        adContainer = root.findViewById(R.id.ad_container);
    }

    @NonNull
    public static PlayerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout params apply only when
        // the caller adds it. The cast fails unless the layout's root is a FrameLayout.
        return new PlayerDrawerBinding((FrameLayout) inflater.inflate(R.layout.activity_player, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
