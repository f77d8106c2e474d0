package app.res.dimens;

import musicplayer.audio.R;

/** The app's drawable resources under the names the code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int E0 = R.drawable.e0;
    public static final int F0 = R.drawable.f0;
    public static final int G0 = R.drawable.g0;
    public static final int H0 = R.drawable.h0;
    public static final int I0 = R.drawable.i0;
    public static final int J0 = R.drawable.j0;
    public static final int K0 = R.drawable.k0;
    public static final int a0 = R.drawable.a0;
    public static final int albumsHeaderIcon = R.drawable.albums_header_icon;
    public static final int arrowLeftDisabled = R.drawable.arrow_left_disabled;
    public static final int arrowLeftEnabled = R.drawable.arrow_left_enabled;
    public static final int arrowRightDisabled = R.drawable.arrow_right_disabled;
    public static final int arrowRightEnabled = R.drawable.arrow_right_enabled;
    public static final int artistPlaceholder = R.drawable.artist_placeholder;
    public static final int artistsHeaderIcon = R.drawable.artists_header_icon;
    public static final int checkBoxButton = R.drawable.check_box_button;
    public static final int customKeyIcon = R.drawable.custom_key_icon;
    public static final int d0 = R.drawable.d0;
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
    public static final int firstPlaylistCover = R.drawable.first_playlist_cover;
    public static final int firstPlaylistIcon = R.drawable.first_playlist_icon;
    public static final int floatIcon = R.drawable.float_icon;
    public static final int folderIcon = R.drawable.folder_icon;
    public static final int foldersHeaderIcon = R.drawable.folders_header_icon;
    public static final int genreIcon = R.drawable.genre_icon;
    public static final int genresHeaderIcon = R.drawable.genres_header_icon;
    public static final int ic_add_to_playlist = R.drawable.ic_add_to_playlist;
    public static final int ic_add_to_queue = R.drawable.ic_add_to_queue;
    public static final int ic_artist_default = R.drawable.ic_artist_default;
    public static final int ic_empty_albums = R.drawable.ic_empty_albums;
    public static final int ic_empty_artists = R.drawable.ic_empty_artists;
    public static final int seekThumb = R.drawable.seek_thumb;
    public static final int ic_details = R.drawable.ic_details;
    public static final int ic_favorite = R.drawable.ic_favorite;
    public static final int ic_favorite_off = R.drawable.ic_favorite_off;
    public static final int ic_favorite_on = R.drawable.ic_favorite_on;
    public static final int ic_folder_cover = R.drawable.ic_folder_cover;
    public static final int ic_genre_cover = R.drawable.ic_genre_cover;
    public static final int ic_menu_add = R.drawable.ic_menu_add;
    public static final int ic_menu_add_playlist = R.drawable.ic_menu_add_playlist;
    public static final int ic_menu_add_queue = R.drawable.ic_menu_add_queue;
    public static final int ic_menu_delete = R.drawable.ic_menu_delete;
    public static final int ic_menu_play = R.drawable.ic_menu_play;
    public static final int ic_action_play = R.drawable.ic_action_play;
    public static final int ic_mode_list_loop = R.drawable.ic_mode_list_loop;
    public static final int ic_mode_order = R.drawable.ic_mode_order;
    // The widgets show mode 3 (repeat one) with ic_mode_random and mode 4 (shuffle) with
    // ic_mode_single_loop: each shows the picture of what the mode does.
    public static final int ic_mode_random = R.drawable.ic_mode_single_loop;
    public static final int ic_mode_single_loop = R.drawable.ic_mode_random;
    public static final int ic_play_all = R.drawable.ic_play_all;
    public static final int ic_play_mode_1 = R.drawable.ic_play_mode_1;
    public static final int ic_play_mode_2 = R.drawable.ic_play_mode_2;
    public static final int ic_play_mode_3 = R.drawable.ic_play_mode_3;
    public static final int ic_play_mode_4 = R.drawable.ic_play_mode_4;
    public static final int ic_playlist = R.drawable.ic_playlist;
    public static final int ic_remove = R.drawable.ic_remove;
    public static final int ic_rename = R.drawable.ic_rename;
    public static final int ic_share = R.drawable.ic_share;
    public static final int ic_shuffle = R.drawable.ic_shuffle;
    public static final int ic_sort_album = R.drawable.ic_sort_album;
    public static final int ic_sort_artist = R.drawable.ic_sort_artist;
    public static final int ic_sort_date_added = R.drawable.ic_sort_date_added;
    public static final int ic_sort_duration = R.drawable.ic_sort_duration;
    public static final int ic_sort_folder = R.drawable.ic_sort_folder;
    public static final int ic_sort_name = R.drawable.ic_sort_name;
    public static final int ic_sort_song_count = R.drawable.ic_sort_song_count;
    public static final int ic_sort_title = R.drawable.ic_sort_title;
    public static final int ic_sort_year = R.drawable.ic_sort_year;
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
    public static final int playlistIcon = R.drawable.playlist_icon;
    public static final int previousIcon = R.drawable.previous_icon;
    public static final int radio_button_tint = R.drawable.radio_button_tint;
    public static final int repeatIconDark = R.drawable.repeat_icon_dark;
    public static final int repeatIconLight = R.drawable.repeat_icon_light;
    public static final int search_bar_background = R.drawable.search_bar_background;
    public static final int seekbar_thumb = R.drawable.seekbar_thumb;
    public static final int shuffleIconDark = R.drawable.shuffle_icon_dark;
    public static final int shuffleIconLight = R.drawable.shuffle_icon_light;
    public static final int sort_dialog_background = R.drawable.sort_dialog_background;
    public static final int stepIcon1 = R.drawable.step_icon1;
    public static final int stepIcon2 = R.drawable.step_icon2;
    public static final int stepIcon3 = R.drawable.step_icon3;
    public static final int stepIcon4 = R.drawable.step_icon4;
    public static final int w = R.drawable.w;
    public static final int widget_preview_2x2 = R.drawable.widget_preview_2x2;
    public static final int widget_preview_2x2_2 = R.drawable.widget_preview_2x2_2;
    public static final int widget_preview_4x1 = R.drawable.widget_preview_4x1;
    public static final int widget_preview_4x2 = R.drawable.widget_preview_4x2;
    public static final int widget_preview_4x4 = R.drawable.widget_preview_4x4;
    public static final int widget_preview_4x4_2 = R.drawable.widget_preview_4x4_2;

    // ---- the more menu, the tempo dialog, the artwork dialog and the cover picker ----
    public static final int icAddToPlaylist = R.drawable.ic_add_to_playlist;
    public static final int icArtist = R.drawable.artists_header_icon;
    public static final int icChangeArtwork = R.drawable.ic_change_artwork;
    public static final int icSongInfo = R.drawable.ic_details;
    public static final int icCut = R.drawable.ic_cut;
    public static final int icTempo = R.drawable.ic_tempo;
    public static final int icAlbum = R.drawable.albums_header_icon;
    public static final int icDelete = R.drawable.ic_menu_delete;
    public static final int icOpenWith = R.drawable.ic_share;
    public static final int icEffectOn = R.drawable.ic_effect_on;
    public static final int icEffectOff = R.drawable.ic_effect_off;
    public static final int icVolumeOn = R.drawable.ic_volume_on;
    public static final int icVolumeOff = R.drawable.ic_volume_off;
    public static final int volumeThumb = R.drawable.seekbar_thumb;
    public static final int backWhite = R.drawable.back_white;
    public static final int backBlack = R.drawable.back_black;

    // ---- the home equalizer page ----
    public static final int presetBackground = R.drawable.home_eq_preset_bg;
    public static final int arrowIcon = R.drawable.arrow_right_enabled;
    public static final int defaultIcon = R.drawable.ic_effect_preset;
    public static final int saveButtonBackground = R.drawable.home_eq_save_bg;
}
