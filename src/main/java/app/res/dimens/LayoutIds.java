/*
 * Maps the app's layout resources to constant names that the rest of the code inflates through, so
 * a layout file can be renamed by changing only the right-hand R.layout reference here. Every
 * field is a public static final int copied from the matching R.layout id when the class is
 * initialised, and the class holds nothing else. The left-hand names keep the mixed camelCase and
 * snake_case of their users and need not match the file name, so trace a layout by the right-hand
 * side.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The app's layout resources under the names the code uses. */
public final class LayoutIds {
    /**
     * The private constructor keeps the class from being instantiated; only its static fields are
     * meant to be read.
     */
    private LayoutIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int F = R.layout.f;
    public static final int defaultAdHeight = R.layout.ad_row;
    public static final int Y = R.layout.y;
    public static final int activity_lock_screen = R.layout.activity_lock_screen;
    public static final int cardItem = R.layout.card_item;
    /**
     * The left name may reorder or shorten the file name, as lyricBindDialog does for
     * dialog_lyric_bind and editDialog for edit_dialog.
     */
    public static final int lyricBindDialog = R.layout.dialog_lyric_bind;
    public static final int dialogPlaylistMenu = R.layout.dialog_playlist_menu;
    public static final int dialog_desktop_lyric = R.layout.dialog_desktop_lyric;
    public static final int dialog_edit_duration = R.layout.dialog_edit_duration;
    public static final int dialog_folder_detail = R.layout.dialog_folder_detail;
    public static final int dialog_folder_more = R.layout.dialog_folder_more;
    public static final int dialog_genre_action = R.layout.dialog_genre_action;
    public static final int dialog_sort = R.layout.dialog_sort;
    public static final int dialog_track_operation = R.layout.dialog_track_operation;
    public static final int editDialog = R.layout.edit_dialog;
    public static final int emptyPlaylistItem = R.layout.empty_playlist_item;
    public static final int folderItem = R.layout.folder_item;
    public static final int fragmentAlbums = R.layout.fragment_albums;
    public static final int fragmentRecently = R.layout.fragment_recently;
    public static final int fragment_artists = R.layout.fragment_artists;
    public static final int fragment_genre = R.layout.fragment_genre;
    public static final int fragment_playlist = R.layout.fragment_playlist;
    public static final int fragment_search = R.layout.fragment_search;
    public static final int gridItem = R.layout.grid_item;
    public static final int headerItem = R.layout.header_item;
    public static final int headerLayout = R.layout.header_layout;
    /**
     * itemEmpty and item_empty further down both hold R.layout.item_empty, so editing that file
     * changes what both names inflate, while repointing one name leaves the other on the old file.
     */
    public static final int itemEmpty = R.layout.item_empty;
    public static final int itemPlaceholder = R.layout.item_placeholder;
    public static final int itemPlayingTrack = R.layout.item_playing_track;
    public static final int itemPlaylist = R.layout.item_playlist;
    public static final int itemSearchResult = R.layout.item_search_result;
    public static final int itemSelectTrack = R.layout.item_select_track;
    public static final int itemSelectTrackRound = R.layout.item_select_track_round;
    public static final int itemTrack = R.layout.item_track;
    public static final int item_album = R.layout.item_album;
    public static final int item_artist = R.layout.item_artist;
    public static final int item_choice = R.layout.item_choice;
    public static final int item_empty = R.layout.item_empty;
    public static final int item_widget_preview = R.layout.item_widget_preview;
    public static final int j0 = R.layout.j0;
    public static final int more_fragment = R.layout.more_fragment;
    public static final int musicWidgetLayout = R.layout.music_widget_layout;
    public static final int norlaLio = R.layout.norla_lio;
    public static final int numberedPlaylistItem = R.layout.numbered_playlist_item;
    public static final int play_control_bar = R.layout.play_control_bar;
    public static final int popup_filter_duration = R.layout.popup_filter_duration;
    public static final int popup_track_menu = R.layout.popup_track_menu;
    public static final int popup_two_option = R.layout.popup_two_option;
    public static final int q0 = R.layout.q0;
    public static final int songPlaylistItem = R.layout.song_playlist_item;
    public static final int trackItem = R.layout.track_item;
    public static final int tracksLayout = R.layout.tracks_layout;
    public static final int view_permission_request = R.layout.view_permission_request;
    /**
     * Each widget size has its own layout file, and widget2x2_2 and widget4x4_2 are separate files
     * from widget2x2 and widget4x4, so a change to one leaves its namesake as it was.
     */
    public static final int widget2x2 = R.layout.widget2x2;
    public static final int widget2x2_2 = R.layout.widget2x2_2;
    public static final int widget4x1 = R.layout.widget4x1;
    public static final int widget4x2 = R.layout.widget4x2;
    public static final int widget4x4 = R.layout.widget4x4;
    public static final int widget4x4_2 = R.layout.widget4x4_2;
    public static final int widgetAddDialogLayout = R.layout.widget_add_dialog_layout;
    public static final int y0 = R.layout.y0;

    // ---- the more menu, the tempo dialog, the artwork dialog and the cover picker ----
    public static final int dialogHomeMore = R.layout.dialog_home_more;
    public static final int tempo = R.layout.tempo;
    public static final int dialogArtwork = R.layout.dialog_artwork;
    /**
     * This group drops the activity_, item_ and dialog_ prefixes of its files: imageFile is
     * activity_image_file, imageGridItem is item_image_grid and presetItem is item_effect_preset.
     */
    public static final int imageFile = R.layout.activity_image_file;
    public static final int imageShow = R.layout.activity_image_show;
    public static final int imageDetail = R.layout.activity_image_detail;
    public static final int imageFolderItem = R.layout.item_image_folder;
    public static final int imageGridItem = R.layout.item_image_grid;
    public static final int presetItem = R.layout.item_effect_preset;

    // ---- the home equalizer page (app.homeplay.HomeEqualizerFragment) ----
    public static final int homeEqualizerLayout = R.layout.fragment_home_equalizer;
    public static final int bandItemLayout = R.layout.item_home_eq_band;
    public static final int presetPopupLayout = R.layout.popup_home_eq_preset;
    public static final int savePresetDialogLayout = R.layout.dialog_home_eq_save;
    public static final int editPresetDialogLayout = R.layout.dialog_home_eq_edit;
    /**
     * The group runs on past the equalizer layouts to visualizer, playback-effect, sensitivity,
     * car-mode, home-slide and option layouts; the heading names only its first users.
     */
    public static final int activity_eq_visualizer = R.layout.activity_eq_visualizer;
    public static final int fragmentHomeSound = R.layout.fragment_home_sound;
    public static final int fragment_home_visualizer = R.layout.fragment_home_visualizer;
    public static final int popup_visualizer_presets = R.layout.popup_visualizer_presets;
    public static final int item_visualizer_preset = R.layout.item_visualizer_preset;
    public static final int dialog_playback_effect = R.layout.dialog_playback_effect;
    public static final int dialog_sensitivity = R.layout.dialog_sensitivity;
    public static final int item_checkable = R.layout.item_checkable;
    public static final int activity_car_mode = R.layout.activity_car_mode;
    public static final int slide_home_view = R.layout.slide_home_view;
    /**
     * optionDialog is dialog_option, again with the words swapped.
     */
    public static final int optionDialog = R.layout.dialog_option;
}
