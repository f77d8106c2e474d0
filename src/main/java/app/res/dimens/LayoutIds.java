package app.res.dimens;

import musicplayer.audio.R;

/** The app's layout resources under the names the code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int activity_lock_screen = R.layout.activity_lock_screen;
    public static final int cardItem = R.layout.card_item;
    public static final int dialog_desktop_lyric = R.layout.dialog_desktop_lyric;
    public static final int emptyPlaylistItem = R.layout.empty_playlist_item;
    public static final int fragment_playlist = R.layout.fragment_playlist;
    public static final int itemSelectTrack = R.layout.item_select_track;
    public static final int itemSelectTrackRound = R.layout.item_select_track_round;
    public static final int item_widget_preview = R.layout.item_widget_preview;
    public static final int musicWidgetLayout = R.layout.music_widget_layout;
    public static final int norlaLio = R.layout.norla_lio;
    public static final int numberedPlaylistItem = R.layout.numbered_playlist_item;
    public static final int play_control_bar = R.layout.play_control_bar;
    public static final int songPlaylistItem = R.layout.song_playlist_item;
    public static final int view_permission_request = R.layout.view_permission_request;
    public static final int widget2x2 = R.layout.widget2x2;
    public static final int widget2x2_2 = R.layout.widget2x2_2;
    public static final int widget4x1 = R.layout.widget4x1;
    public static final int widget4x2 = R.layout.widget4x2;
    public static final int widget4x4 = R.layout.widget4x4;
    public static final int widget4x4_2 = R.layout.widget4x4_2;
    public static final int widgetAddDialogLayout = R.layout.widget_add_dialog_layout;
}
