/*
 * Maps the code's names for string resources to R.string ids, to be turned into text with
 * getString or passed to setText(int). Many fields are aliases: one resource may back several
 * names, and the field name and the resource name can differ, so the R name on the right decides
 * which text appears. Editing a string's text changes every field that holds it.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The app's string resources under the names the code uses. */
public final class StringIds {
    private StringIds() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int C = R.string.C;
    public static final int deleteLyric = R.string.delete_lyric;
    public static final int deleteLyricTip = R.string.delete_lyric_tip;
    // The song menus' entries (MusicOptionsDialog, PlaylistMenuFragment) name what the
    // MoreFragment body they run does.
    public static final int P = R.string.cut_ringtone;
    public static final int S0 = R.string.S0;
    public static final int X = R.string.X;
    public static final int Y = R.string.Y;
    public static final int actionLabel = R.string.actionLabel;
    public static final int addNextTrack = R.string.addNextTrack;
    /**
     * add_to_playlist shares its resource with addToPlaylist further down.
     */
    public static final int add_to_playlist = R.string.add_to_playlist;
    /**
     * add_to_queue shares its resource with z0 below, so both always show the same text.
     */
    public static final int add_to_queue = R.string.add_to_queue;
    public static final int added_to_favorites = R.string.added_to_favorites;
    /**
     * added_to_list and added_to_playlist are two resources, so the messages after adding to a
     * list and to a playlist can be worded apart.
     */
    public static final int added_to_list = R.string.added_to_list;
    public static final int added_to_playlist = R.string.added_to_playlist;
    public static final int added_to_queue = R.string.added_to_queue;
    public static final int albumsHeaderText = R.string.albumsHeaderText;
    public static final int allMusic = R.string.allMusic;
    public static final int already_in_playlist = R.string.already_in_playlist;
    public static final int artists = R.string.artists;
    public static final int artistsHeaderText = R.string.artistsHeaderText;
    public static final int c = R.string.c;
    /**
     * countSuffix, item, items, song and songs are separate resources; nothing in this class picks
     * between a singular and a plural form.
     */
    public static final int countSuffix = R.string.countSuffix;
    public static final int customActionTitle = R.string.customActionTitle;
    public static final int defaultArtist = R.string.defaultArtist;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int deleteMessage = R.string.deleteMessage;
    public static final int deleteSuccess = R.string.deleteSuccess;
    public static final int deleteTitle = R.string.deleteTitle;
    public static final int desktopLyricsLocked = R.string.desktopLyricsLocked;
    /**
     * R.string.song_details backs three fields, details, y and songInfo, so they always show the
     * same text.
     */
    public static final int details = R.string.song_details;
    public static final int e = R.string.delete;
    public static final int e0 = R.string.e0;
    public static final int edit_duration_title = R.string.edit_duration_title;
    public static final int empty_albums = R.string.empty_albums;
    public static final int empty_artists = R.string.empty_artists;
    public static final int failedMessage = R.string.failedMessage;
    public static final int favorite = R.string.play_next;
    public static final int favorites = R.string.favorites;
    public static final int floatingWindowClosed = R.string.floatingWindowClosed;
    public static final int folderHeaderText = R.string.folderHeaderText;
    public static final int folders = R.string.folders;
    public static final int foldersHeaderText = R.string.foldersHeaderText;
    public static final int genres = R.string.genres;
    public static final int genresHeaderText = R.string.genresHeaderText;
    public static final int i = R.string.i;
    public static final int invalid_duration = R.string.invalid_duration;
    public static final int item = R.string.item;
    public static final int items = R.string.items;
    public static final int k = R.string.open_with;
    public static final int l0 = R.string.more_options;
    public static final int menu_add = R.string.menu_add;
    public static final int menu_delete = R.string.menu_delete;
    public static final int menu_play = R.string.menu_play;
    public static final int name_empty = R.string.name_empty;
    public static final int name_exists = R.string.name_exists;
    public static final int name_too_long = R.string.name_too_long;
    /**
     * nextTitle, pauseTitle, playTitle and previousTitle are four separate resources, distinct
     * from the play field.
     */
    public static final int nextTitle = R.string.nextTitle;
    public static final int noSongTitle = R.string.noSongTitle;
    public static final int noSongs = R.string.noSongs;
    public static final int noTracksMessage = R.string.noTracksMessage;
    public static final int no_local_songs = R.string.no_local_songs;
    public static final int no_music = R.string.no_music;
    public static final int operation_done = R.string.operation_done;
    public static final int pauseTitle = R.string.pauseTitle;
    public static final int play = R.string.play;
    public static final int playAllMessage = R.string.playAllMessage;
    // MusicService plays mode 1 in order and stops at the end, wraps to the first song in mode 2
    // and replays the same song in mode 3: each mode name says that.
    public static final int playModeAll = R.string.playModeOrder;
    public static final int playModeOrder = R.string.playModeSingle;
    public static final int playModeShuffle = R.string.playModeShuffle;
    public static final int playModeSingle = R.string.playModeAll;
    public static final int playTitle = R.string.playTitle;
    public static final int play_all = R.string.open_with;
    /**
     * The clear-playlist title and message are separate resources, so each is edited and
     * translated on its own.
     */
    public static final int playlist_clear_message = R.string.playlist_clear_message;
    public static final int playlist_clear_title = R.string.playlist_clear_title;
    public static final int playlists = R.string.playlists;
    public static final int previousTitle = R.string.previousTitle;
    public static final int queue = R.string.queue;
    public static final int r0 = R.string.r0;
    public static final int recent = R.string.recent;
    public static final int remove = R.string.remove;
    public static final int removed_from_favorites = R.string.removed_from_favorites;
    public static final int rename = R.string.delete;
    public static final int rename_success = R.string.rename_success;
    public static final int select = R.string.select;
    public static final int share = R.string.cut_ringtone;
    public static final int shuffle = R.string.more_options;
    public static final int song = R.string.song;
    public static final int songs = R.string.songs;
    /**
     * The nine sort_ labels are independent resources; adding a sort key needs both a new resource
     * and a new field here.
     */
    public static final int sort_album = R.string.sort_album;
    public static final int sort_artist = R.string.sort_artist;
    public static final int sort_date_added = R.string.sort_date_added;
    public static final int sort_duration = R.string.sort_duration;
    public static final int sort_name = R.string.sort_name;
    public static final int sort_path = R.string.sort_path;
    public static final int sort_song_count = R.string.sort_song_count;
    public static final int sort_title = R.string.sort_title;
    public static final int sort_year = R.string.sort_year;
    /**
     * Four numbered resources with no string-array tying them together, so any code listing them
     * must name each field.
     */
    public static final int stepText1 = R.string.stepText1;
    public static final int stepText2 = R.string.stepText2;
    public static final int stepText3 = R.string.stepText3;
    public static final int stepText4 = R.string.stepText4;
    public static final int successMessage = R.string.successMessage;
    public static final int t = R.string.play_next;
    public static final int task_finished = R.string.task_finished;
    public static final int toastMessage = R.string.toastMessage;
    public static final int tracks = R.string.tracks;
    /**
     * One label per widget size; LayoutIds has two layouts each for the 2x2 and 4x4 sizes but no
     * label per variant.
     */
    public static final int widget_2x2 = R.string.widget_2x2;
    public static final int widget_4x1 = R.string.widget_4x1;
    public static final int widget_4x2 = R.string.widget_4x2;
    public static final int widget_4x4 = R.string.widget_4x4;
    public static final int widget_toast_message = R.string.widget_toast_message;
    public static final int y = R.string.song_details;
    public static final int z0 = R.string.add_to_queue;

    // ---- the more menu, the tempo dialog, the artwork dialog and the cover picker ----
    public static final int addToPlaylist = R.string.add_to_playlist;
    /**
     * artist and album read the menu_artist and menu_album resources, while noArtist and noAlbum
     * read no_artist and no_album, so these four texts are edited apart.
     */
    public static final int artist = R.string.menu_artist;
    public static final int changeArtwork = R.string.change_artwork;
    public static final int songInfo = R.string.song_details;
    public static final int cut = R.string.cut_ringtone;
    /**
     * This tempo is a string id while LayoutIds.tempo is a layout id; both are plain ints, so
     * passing the wrong class's field compiles and goes wrong only at runtime.
     */
    public static final int tempo = R.string.tempo;
    public static final int album = R.string.menu_album;
    public static final int delete = R.string.delete;
    public static final int openWith = R.string.open_with;
    public static final int noArtist = R.string.no_artist;
    public static final int noAlbum = R.string.no_album;
    public static final int songUnavailable = R.string.song_unavailable;
    public static final int artworkGallery = R.string.artwork_gallery;
    public static final int artworkByName = R.string.artwork_by_name;
    public static final int artworkDefault = R.string.artwork_default;
    public static final int tempoSpeed = R.string.tempo_speed;
    public static final int tempoPitch = R.string.tempo_pitch;
    public static final int tempoNormal = R.string.tempo_normal;
    public static final int presetHeader = R.string.presetHeader;

    // ---- the home equalizer page ----
    public static final int duplicateNameMessage = R.string.home_eq_name_taken;
    /**
     * enableEqualizerHint reads R.string.enable_equalizer, a resource without the home_eq_ prefix
     * that the page's other entries use.
     */
    public static final int enableEqualizerHint = R.string.enable_equalizer;
    public static final int savedMessage = R.string.edit_success;
    // The visualizer style lists (app.visualizer.VisualizerStyleList).
    public static final int toggleOnStyle = R.string.visualizer_toggle_on;
    public static final int toggleOffStyle = R.string.visualizer_toggle_off;
    public static final int liquidStyle = R.string.visualizer_liquid_image;
    public static final int liquidAltStyle = R.string.visualizer_liquid_reset;
    public static final int spectrumStyle = R.string.visualizer_spectrum_color;
    // The visualizer panel's audio-permission prompt.
    public static final int permission_title = R.string.visualizer_permission_title;
    public static final int permission_message = R.string.visualizer_permission_message;
    public static final int permission_confirm = R.string.visualizer_permission_confirm;
    /**
     * The three sound warnings each have their own home_sound_ resource, so each can be reworded
     * on its own.
     */
    public static final int volumeZeroWarning = R.string.home_sound_volume_zero;
    public static final int bassDisabledWarning = R.string.home_sound_bass_off;
    public static final int virtualizerDisabledWarning = R.string.home_sound_virtualizer_off;
    public static final int cutSongsDisabledTip = R.string.sensitivity_adjustment_tip;
    public static final int effect_confirm_title = R.string.effect_confirm_title;
    public static final int effect_confirm_message = R.string.effect_confirm_message;
    /**
     * car_mode keeps a snake_case field name while its resource carries a longer prefixed name.
     */
    public static final int car_mode = R.string.fenvaro_car_mode;
}
