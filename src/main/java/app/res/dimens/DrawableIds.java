package app.res.dimens;

import musicplayer.audio.R;

/** The app's drawable resources under the names the code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int arrowLeftDisabled = R.drawable.arrow_left_disabled;
    public static final int arrowLeftEnabled = R.drawable.arrow_left_enabled;
    public static final int arrowRightDisabled = R.drawable.arrow_right_disabled;
    public static final int arrowRightEnabled = R.drawable.arrow_right_enabled;
    public static final int checkBoxButton = R.drawable.check_box_button;
    public static final int customKeyIcon = R.drawable.custom_key_icon;
    public static final int defaultCover = R.drawable.default_cover;
    public static final int defaultHue = R.drawable.default_hue;
    public static final int defaultSongCover = R.drawable.default_song_cover;
    public static final int defaultTheme = R.drawable.default_theme;
    public static final int favoriteIconDark = R.drawable.favorite_icon_dark;
    public static final int favoriteIconLight = R.drawable.favorite_icon_light;
    public static final int favoriteOff = R.drawable.favorite_off;
    public static final int favoriteOn = R.drawable.favorite_on;
    public static final int favouriteOffIcon = R.drawable.favourite_off_icon;
    public static final int favouriteOnIcon = R.drawable.favourite_on_icon;
    public static final int floatIcon = R.drawable.float_icon;
    public static final int ic_favorite_off = R.drawable.ic_favorite_off;
    public static final int ic_favorite_on = R.drawable.ic_favorite_on;
    public static final int ic_mode_list_loop = R.drawable.ic_mode_list_loop;
    public static final int ic_mode_order = R.drawable.ic_mode_order;
    public static final int ic_mode_random = R.drawable.ic_mode_random;
    public static final int ic_mode_single_loop = R.drawable.ic_mode_single_loop;
    public static final int ic_play_mode_1 = R.drawable.ic_play_mode_1;
    public static final int ic_play_mode_2 = R.drawable.ic_play_mode_2;
    public static final int ic_play_mode_3 = R.drawable.ic_play_mode_3;
    public static final int ic_play_mode_4 = R.drawable.ic_play_mode_4;
    public static final int ic_playlist = R.drawable.ic_playlist;
    public static final int ic_state_paused = R.drawable.ic_state_paused;
    public static final int ic_state_playing = R.drawable.ic_state_playing;
    public static final int karaokeOffIcon = R.drawable.karaoke_off_icon;
    public static final int karaokeOnIcon = R.drawable.karaoke_on_icon;
    public static final int lyricCustom = R.drawable.lyric_custom;
    public static final int lyricHidden = R.drawable.lyric_hidden;
    public static final int lyricShown = R.drawable.lyric_shown;
    public static final int nextIcon = R.drawable.next_icon;
    public static final int notificationSmallIcon = R.drawable.notification_small_icon;
    public static final int pause = R.drawable.pause;
    public static final int pauseIcon = R.drawable.pause_icon;
    public static final int pauseIconDark = R.drawable.pause_icon_dark;
    public static final int pauseIconLight = R.drawable.pause_icon_light;
    public static final int play = R.drawable.play;
    public static final int playIcon = R.drawable.play_icon;
    public static final int playIconDark = R.drawable.play_icon_dark;
    public static final int playIconLight = R.drawable.play_icon_light;
    public static final int playMode0 = R.drawable.play_mode0;
    public static final int playMode1 = R.drawable.play_mode1;
    public static final int playMode2 = R.drawable.play_mode2;
    public static final int playMode3 = R.drawable.play_mode3;
    public static final int play_bar_pressed_bg = R.drawable.play_bar_pressed_bg;
    public static final int playlistCover = R.drawable.playlist_cover;
    public static final int playlistCoverSmall = R.drawable.playlist_cover_small;
    public static final int previousIcon = R.drawable.previous_icon;
    public static final int repeatIconDark = R.drawable.repeat_icon_dark;
    public static final int repeatIconLight = R.drawable.repeat_icon_light;
    public static final int seekbar_thumb = R.drawable.seekbar_thumb;
    public static final int shuffleIconDark = R.drawable.shuffle_icon_dark;
    public static final int shuffleIconLight = R.drawable.shuffle_icon_light;
    public static final int stepIcon1 = R.drawable.step_icon1;
    public static final int stepIcon2 = R.drawable.step_icon2;
    public static final int stepIcon3 = R.drawable.step_icon3;
    public static final int stepIcon4 = R.drawable.step_icon4;
    public static final int widget_preview_2x2 = R.drawable.widget_preview_2x2;
    public static final int widget_preview_2x2_2 = R.drawable.widget_preview_2x2_2;
    public static final int widget_preview_4x1 = R.drawable.widget_preview_4x1;
    public static final int widget_preview_4x2 = R.drawable.widget_preview_4x2;
    public static final int widget_preview_4x4 = R.drawable.widget_preview_4x4;
    public static final int widget_preview_4x4_2 = R.drawable.widget_preview_4x4_2;
}
