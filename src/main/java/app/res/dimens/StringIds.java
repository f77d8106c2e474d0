package app.res.dimens;

import musicplayer.audio.R;

/** The app's string resources under the names the code uses. */
public final class StringIds {
    private StringIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int actionLabel = R.string.actionLabel;
    public static final int addNextTrack = R.string.addNextTrack;
    public static final int add_to_playlist = R.string.add_to_playlist;
    public static final int added_to_playlist = R.string.added_to_playlist;
    public static final int allMusic = R.string.allMusic;
    public static final int already_in_playlist = R.string.already_in_playlist;
    public static final int artists = R.string.artists;
    public static final int countSuffix = R.string.countSuffix;
    public static final int customActionTitle = R.string.customActionTitle;
    public static final int defaultArtist = R.string.defaultArtist;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int desktopLyricsLocked = R.string.desktopLyricsLocked;
    public static final int favorites = R.string.favorites;
    public static final int floatingWindowClosed = R.string.floatingWindowClosed;
    public static final int folders = R.string.folders;
    public static final int genres = R.string.genres;
    public static final int item = R.string.item;
    public static final int items = R.string.items;
    public static final int nextTitle = R.string.nextTitle;
    public static final int noSongTitle = R.string.noSongTitle;
    public static final int no_local_songs = R.string.no_local_songs;
    public static final int no_music = R.string.no_music;
    public static final int pauseTitle = R.string.pauseTitle;
    public static final int playModeAll = R.string.playModeAll;
    public static final int playModeOrder = R.string.playModeOrder;
    public static final int playModeShuffle = R.string.playModeShuffle;
    public static final int playModeSingle = R.string.playModeSingle;
    public static final int playTitle = R.string.playTitle;
    public static final int playlist_clear_message = R.string.playlist_clear_message;
    public static final int playlist_clear_title = R.string.playlist_clear_title;
    public static final int playlists = R.string.playlists;
    public static final int previousTitle = R.string.previousTitle;
    public static final int queue = R.string.queue;
    public static final int recent = R.string.recent;
    public static final int select = R.string.select;
    public static final int song = R.string.song;
    public static final int songs = R.string.songs;
    public static final int stepText1 = R.string.stepText1;
    public static final int stepText2 = R.string.stepText2;
    public static final int stepText3 = R.string.stepText3;
    public static final int stepText4 = R.string.stepText4;
    public static final int toastMessage = R.string.toastMessage;
    public static final int tracks = R.string.tracks;
    public static final int widget_2x2 = R.string.widget_2x2;
    public static final int widget_4x1 = R.string.widget_4x1;
    public static final int widget_4x2 = R.string.widget_4x2;
    public static final int widget_4x4 = R.string.widget_4x4;
    public static final int widget_toast_message = R.string.widget_toast_message;
}
