/*
 * Answers all library questions with static methods over the media store's external audio table,
 * reading rows through one fixed projection into Song2 objects. Albums, artists, genres and
 * folders are counted by walking those rows into insertion-ordered maps, then ordered by
 * sortGroups. Custom artwork and edited tags live in the preferences under keys built from type
 * and id. Picking artwork or a lyric file goes through startActivityForResult with static pending
 * fields, so the host activity must pass its results to onActivityResult. The play and queue
 * actions change BaseMusicApplication's queue and broadcast to the player.
 */
package artwork;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.PrefsUtil;
import app.display.ActionNames;
import app.duration.DurationPopup;
import app.display.ArtworkLoader;
import app.display.IntentUtils;
import app.display.SortQueries;
import app.music.delete.MusicDeleteKit;
import media.model.Album;
import media.model.Artist2;
import media.model.Folder;
import media.model.Folder2;
import androidx.fragment.app.Fragment;

import app.display.AudioRepository;
import app.res.dimens.BaseMusicApplication;
import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog;
import com.fenvaro.musiclib.view.dialog.MusicEditDialog;
import com.fenvaro.visualizerlib.picture.ImageFileActivity;
import callback.ManualBindCallback;
import callback.OperationCallback;
import kotlin.Unit;
import lyrics.ReceiverActions;
import listener.ChangeMusicInfoListener;
import logging.Logger;
import model.Song2;

/**
 * The music library: songs read from the device's media store, and the albums, artists, genres
 * and folders grouped from them; plus the custom artwork the user picked for a song, album or
 * artist (type 0, 3 or 2).
 */
public final class ArtworkManager {
    /**
     * The single instance, handed to ReceiverActions.bindLyrics through getDefault; the private
     * constructor allows no other.
     */
    private static final ArtworkManager DEFAULT = new ArtworkManager();
    private static Context appContext;
    private static boolean onlineEnabled;
    private static ArtworkLoader loader;
    /**
     * onActivityResult tells results apart by request code, so this, REQUEST_LYRIC_FILE and 1026
     * must all differ.
     */
    public static final int REQUEST_ARTWORK = 0x4157;
    public static final int REQUEST_LYRIC_FILE = 0x4C52;
    /**
     * The song, title and callback of the lyric pick in progress; manuallyBindLyrics sets them and
     * onLyricFileChosen reads them, and -1 means no song yet.
     */
    private static long pendingLyricSongId = -1;
    private static String pendingLyricTitle;
    private static ManualBindCallback pendingLyricCallback;
    /**
     * The item of the artwork pick in progress; a second setArtwork before the first result comes
     * back overwrites it.
     */
    private static int pendingType;
    private static long pendingId;

    /**
     * The column order fixes the cursor indexes read elsewhere: 0 id, 4 album id, 5 artist id, 8
     * genre id, 9 genre, 10 track, 11 year. Reordering it breaks query, getAlbums and getGenres.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.GENRE_ID,
            MediaStore.Audio.Media.GENRE, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.YEAR};

    private ArtworkManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Whether artwork may be looked up online; the app keeps to local artwork. */
    public static void setEnabled(boolean enabled) {
        onlineEnabled = enabled;
    }

    public static void setLoader(ArtworkLoader artworkLoader) {
        loader = artworkLoader;
    }

    public static ArtworkManager getDefault() {
        return DEFAULT;
    }

    // ---- songs ----

    /** Every audio file of the media store, by title. */
    public static List<Song2> getAllSongs(Context context) {
        // No duration filter applies here; query's default order sorts by title.
        return query(context, MediaStore.Audio.Media.IS_MUSIC + " != 0", null);
    }

    /** The library as the lists show it: songs longer than the duration filter, in the songs' sort order. */
    public static List<Song2> getSongsList(Context context) {
        // Goes through sortedBy, which leaves out songs shorter than getFilterDuration.
        return sortedBy(context, SortQueries.getTrackSort(context));
    }

    /** Songs shorter than this many milliseconds stay out of the library. */
    public static long getFilterDuration(Context context) {
        // Reading through Number gives a long from any stored number type; the default 0 lets
        // every song in.
        return ((Number) PrefsUtil.getPreference(context, "key_filter_duration", 0L)).longValue();
    }

    /** The song filter: a popup over the screen whose choice (in seconds) becomes the duration filter. */
    public static void startSongFilter(Activity activity) {
        DurationPopup popup = new DurationPopup(activity);
        popup.setDurationSelectedListener(seconds -> {
            // The seconds become milliseconds in long arithmetic, so 30 is stored as 30000; both
            // broadcasts then make the open lists reload with the new filter.
            PrefsUtil.putPreference(activity, "key_filter_duration", seconds * 1000L);
            activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(activity).getUpdateListViewAction()));
            activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(activity).getUpdateAllMusicListAction()));
        });
        // Shown at the bottom of the activity's window, anchored on its decor view.
        popup.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
    }

    /** The library, newest files first. */
    public static List<Song2> getRecentlyAddedSongs(Context context) {
        // Same duration filter as getSongsList, ordered by date added from newest.
        return sortedBy(context, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    public static Song2 getSong(Context context, long id) {
        // Matches the id alone, with no music or duration filter; an id with no row gives null.
        List<Song2> list = query(context, MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<Song2> searchSongsByName(Context context, String name) {
        // The name is wrapped in % for a substring match and bound as an argument, not joined into
        // the SQL; an empty name matches every song.
        return query(context, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.TITLE + " LIKE ?",
                new String[]{"%" + name + "%"});
    }

    /** The songs directly inside a folder, not in its subfolders. */
    public static List<Song2> getSongsByPath(Context context, String path) {
        List<Song2> result = new ArrayList<>();
        // Scans the whole filtered library in the folder sort; getParent is compared as an exact
        // string, so only files directly in that folder match.
        for (Song2 song : sortedBy(context, SortQueries.getFolderMusicSort(context))) {
            if (path.equals(new File(song.getPath()).getParent())) result.add(song);
        }
        return result;
    }

    /** The songs under a folder, its subfolders too, shorter than the given milliseconds: those a duration filter leaves out. */
    public static List<Song2> getShortSongsUnder(Context context, String path, long maxMillis) {
        // The path/% pattern reaches every depth below the folder; with path /a and 30000 ms it
        // returns /a/b.mp3 and /a/x/c.mp3 if each is under 30 seconds, ordered by file path.
        return query(context, MediaStore.Audio.Media.DATA + " LIKE ? AND " + MediaStore.Audio.Media.DURATION + " < ?",
                new String[]{path + "/%", String.valueOf(maxMillis)}, MediaStore.Audio.Media.DATA);
    }

    public static List<Song2> getAlbumSongs(Context context, long albumId) {
        List<Song2> result = new ArrayList<>();
        // Filtering the full sorted library keeps both the duration filter and the album song
        // sort.
        for (Song2 song : sortedBy(context, SortQueries.getAlbumMusicSort(context))) if (song.getAlbumId() == albumId) result.add(song);
        return result;
    }

    public static List<Song2> getArtistSongs(Context context, long artistId) {
        List<Song2> result = new ArrayList<>();
        // Same approach as getAlbumSongs, with the artist song sort.
        for (Song2 song : sortedBy(context, SortQueries.getArtistMusicSort(context))) if (song.getArtistId() == artistId) result.add(song);
        return result;
    }

    public static List<Song2> getGenreSongs(Context context, long genreId) {
        // Filters by genre id in the store itself, with the genre song sort; only the music flag
        // limits it.
        return query(context, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.GENRE_ID + " = ?",
                new String[]{String.valueOf(genreId)}, SortQueries.getGenreMusicSort(context));
    }

    /** Takes the song out of the media store and deletes its file. */
    public static void deleteMusic(Context context, long musicId) {
        // The song is read first, because its path can't be looked up once the row is deleted.
        Song2 song = getSong(context, musicId);
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(musicId)});
        // The file is deleted only when the row gave a path; the result of delete is not checked.
        if (song != null && song.getPath() != null) new File(song.getPath()).delete();
    }

    /** Deletes the songs from the device, through the system's confirmation where it asks. */
    /**
     * Deletes the songs through MusicDeleteKit. A fragment's request is made by its activity, so
     * the system's answer to the delete confirmation reaches the activity's result handler
     * (onActivityResult below) even when the fragment has closed meanwhile.
     */
    public static void deleteSongs(Object host, List<Long> ids, MusicDeleteKit.DeleteListener listener) {
        MusicDeleteKit.INSTANCE.deleteMusics(host instanceof Fragment ? ((Fragment) host).requireActivity() : host, ids, listener);
    }

    public static void deleteSong(Object host, long id, MusicDeleteKit.DeleteListener listener) {
        // One id is wrapped in a single-element list, so both paths share deleteSongs.
        deleteSongs(host, Collections.singletonList(id), listener);
    }

    /** Forgets the edited tags of a song that is gone. */
    public static void removeMusicInfo(Context context, long musicId) {
        // An empty value splits into one part, so getMusicInfo falls back to the given values.
        PrefsUtil.putPreference(context, "key_music_info_" + musicId, "");
    }

    /** The title, album and artist to show, as the user last edited them; else the given ones. */
    public static String[] getMusicInfo(Context context, long musicId, String title, String album, String artist) {
        String edited = (String) PrefsUtil.getPreference(context, "key_music_info_" + musicId, "");
        // The -1 limit keeps trailing empty parts, so "T\nA\n" gives three parts with an empty
        // artist; a title holding a newline gives more than three and the fallback is used.
        String[] parts = edited.split("\n", -1);
        return parts.length == 3 ? parts : new String[]{title, album, artist};
    }

    /**
     * Writes the new title, album and artist into the media store. Where the store refuses, the
     * values are kept by the app and shown through getMusicInfo. The library lists then reload.
     */
    public static void changeMusicInfo(Activity activity, long musicId, String oldTitle, String title, String album,
                                       String artist, ChangeMusicInfoListener listener) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        try {
            // A refusal from the resolver is caught as a RuntimeException and only logged, so the
            // preference copy below is always written.
            activity.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(musicId)});
        } catch (RuntimeException e) {
            Logger.warn("media store refused the new tags: " + e);
        }
        PrefsUtil.putPreference(activity, "key_music_info_" + musicId, title + "\n" + album + "\n" + artist);
        // The listener always hears success, since the app's copy of the tags holds in either
        // case.
        listener.onMusicInfoChanged(true, musicId, title, album, artist);
        activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(activity).getUpdateAllMusicListAction()));
    }

    // ---- groups ----

    public static List<Album> getAlbums(Context context) {
        // Songs come ordered by album name, so the insertion-ordered map keeps albums in that
        // order; an album takes the artist of its first song.
        Map<Long, Album> albums = new LinkedHashMap<>();
        for (Song2 song : sortedBy(context, MediaStore.Audio.Media.ALBUM)) {
            Album album = albums.get(song.getAlbumId());
            if (album == null) {
                album = new Album(song.getAlbumId(), song.getAlbum(), 0, song.getArtist(), song.getArtistId());
                albums.put(song.getAlbumId(), album);
            }
            album.setMusicCount(album.getMusicCount() + 1);
        }
        // The album's year is its songs' earliest known year, as the media store's minyear.
        try (Cursor c = cursor(context, MediaStore.Audio.Media.YEAR + " > 0", null, MediaStore.Audio.Media.YEAR + " DESC")) {
            // Rows come from the latest year down, so each album's year is overwritten until its
            // earliest one is left; songs from 2005 and 1999 leave 1999. Albums with no known year
            // are left unchanged.
            while (c != null && c.moveToNext()) {
                // Column 4 is the album id and 11 the year; this cursor has no duration filter,
                // but only albums already built are updated.
                Album album = albums.get(c.getLong(4));
                if (album != null) album.setYear(c.getInt(11));
            }
        }
        return sortGroups(new ArrayList<>(albums.values()), SortQueries.getAlbumSort(context));
    }

    public static Album getAlbum(Context context, long albumId) {
        // Builds the whole album list on each call and returns null when no album has that id.
        for (Album album : getAlbums(context)) if (album.getAlbumId() == albumId) return album;
        return null;
    }

    public static List<Artist2> getArtists(Context context) {
        Map<Long, Artist2> artists = new LinkedHashMap<>();
        // Keeps the album ids seen per artist, so the album count is the number of distinct
        // albums: songs in albums 7, 7 and 9 give three songs and two albums.
        Map<Long, List<Long>> albums = new LinkedHashMap<>();
        for (Song2 song : sortedBy(context, MediaStore.Audio.Media.ARTIST)) {
            Artist2 artist = artists.get(song.getArtistId());
            if (artist == null) {
                artist = new Artist2(song.getArtistId(), song.getArtist(), 0, 0);
                artists.put(song.getArtistId(), artist);
                albums.put(song.getArtistId(), new ArrayList<>());
            }
            artist.setMusicCount(artist.getMusicCount() + 1);
            List<Long> seen = albums.get(song.getArtistId());
            if (!seen.contains(song.getAlbumId())) {
                seen.add(song.getAlbumId());
                artist.setAlbumCount(seen.size());
            }
        }
        return sortGroups(new ArrayList<>(artists.values()), SortQueries.getArtistSort(context));
    }

    public static Artist2 getArtist(Context context, long artistId) {
        // Builds the whole artist list on each call; null when the id is absent.
        for (Artist2 artist : getArtists(context)) if (artist.getArtistId() == artistId) return artist;
        return null;
    }

    /** The genres named by the songs' tags, each with its song count. */
    public static List<Folder2> getGenres(Context context) {
        Map<Long, Folder2> genres = new LinkedHashMap<>();
        // A separate cursor ordered by genre name; rows with no genre id above 0 are skipped, and
        // no duration filter applies.
        try (Cursor c = cursor(context, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.GENRE_ID + " > 0",
                null, MediaStore.Audio.Media.GENRE)) {
            while (c != null && c.moveToNext()) {
                // Column 8 is the genre id and 9 its name, per PROJECTION.
                long id = c.getLong(8);
                Folder2 genre = genres.get(id);
                if (genre == null) {
                    genre = new Folder2(id, c.getString(9), 0);
                    genres.put(id, genre);
                }
                genre.setMusicCount(genre.getMusicCount() + 1);
            }
        }
        return sortGroups(new ArrayList<>(genres.values()), SortQueries.getGenreSort(context));
    }

    /** The folders that hold songs, by path. */
    public static List<Folder> getFolders(Context context) {
        // The folders come from the filtered library ordered by path, so path order is the
        // starting order for sortGroups.
        return sortGroups(foldersOf(sortedBy(context, MediaStore.Audio.Media.DATA)), SortQueries.getFolderSort(context));
    }

    /** The songs' folders, in the songs' order, each with its count of those songs. */
    public static List<Folder> foldersOf(List<Song2> songs) {
        Map<String, Folder> folders = new LinkedHashMap<>();
        for (Song2 song : songs) {
            // A path with no parent gives no folder and that song is not counted.
            File dir = new File(song.getPath()).getParentFile();
            if (dir == null) continue;
            Folder folder = folders.get(dir.getPath());
            if (folder == null) {
                // Ids count from 1 in order of first appearance, so a folder's id can change when
                // the library changes.
                folder = new Folder(folders.size() + 1, dir.getName(), dir.getPath(), 0);
                folders.put(dir.getPath(), folder);
            }
            folder.setMusicCount(folder.getMusicCount() + 1);
        }
        return new ArrayList<>(folders.values());
    }

    /**
     * Puts the groups, built in name or path order, into the chosen order: by song count for the
     * count columns, by year for minyear, by artist for an album's artist column, else by name;
     * " DESC" turns it round.
     */
    private static <T> List<T> sortGroups(List<T> groups, String sort) {
        // The sort string is matched by substring, so the store's column names for every group
        // kind choose the count order.
        if (sort.contains("numsongs") || sort.contains("number_of_tracks") || sort.contains("songCount")) {
            // List.sort is stable, so groups with equal counts keep their name or path order.
            groups.sort(Comparator.comparingInt(ArtworkManager::songCount));
        } else if (sort.contains("minyear")) {
            // Only albums carry a year; every other group counts as 0.
            groups.sort(Comparator.comparingInt(group -> group instanceof Album ? ((Album) group).getYear() : 0));
        } else if (sort.equals(MediaStore.Audio.Artists.ARTIST)) {
            groups.sort(Comparator.comparing(group -> ((Album) group).getArtistName(), String.CASE_INSENSITIVE_ORDER));
        }
        // Reversal comes after the ascending sort: "numsongs DESC" puts the group with most songs
        // first. A sort matching no branch only keeps the build order, reversed if it ends in
        // DESC.
        if (sort.endsWith(" DESC")) Collections.reverse(groups);
        return groups;
    }

    /**
     * Any group that is not an Album, Artist2 or Folder2 is taken as a Folder.
     */
    private static int songCount(Object group) {
        if (group instanceof Album) return ((Album) group).getMusicCount();
        if (group instanceof Artist2) return ((Artist2) group).getMusicCount();
        if (group instanceof Folder2) return ((Folder2) group).getMusicCount();
        return ((Folder) group).getMusicCount();
    }

    // ---- artwork ----

    /** The picture the user chose for this song, album (type 3) or artist (type 2); else null. */
    public static String getArtwork(Context context, long id, long albumId, int type) {
        // A song with no picture of its own falls back to its album's: song 5 in album 12 reads
        // key_artwork_0_5, then key_artwork_3_12.
        String path = (String) PrefsUtil.getPreference(context, artworkKey(type, id), "");
        if (path.isEmpty() && type == 0) path = (String) PrefsUtil.getPreference(context, artworkKey(3, albumId), "");
        return path.isEmpty() ? null : path;
    }

    public static String getArtistArtwork(Context context, long artistId, int type) {
        // Passes album id 0, which is only read when type is 0.
        return getArtwork(context, artistId, 0, type);
    }

    /**
     * Lets the user pick a picture from the gallery (the app's picker, ImageFileActivity) as the
     * artwork of this item; the activity's result comes back with REQUEST_ARTWORK.
     */
    public static void setArtwork(Context context, long id, int type) {
        // Only an activity can receive the result, so any other context opens nothing and leaves
        // the pending item unchanged.
        if (!(context instanceof Activity)) return;
        pendingType = type;
        pendingId = id;
        ((Activity) context).startActivityForResult(new Intent(context, ImageFileActivity.class), REQUEST_ARTWORK);
    }

    /**
     * The picker's result from setArtwork: the chosen picture becomes the pending item's artwork.
     * The user's yes to the system's delete confirmation (request 1026) completes MusicDeleteKit's
     * pending delete.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // A lyric pick is handled apart and returns early; a cancel or missing data gives a null
        // uri and the callback hears false.
        if (requestCode == REQUEST_LYRIC_FILE) {
            onLyricFileChosen(context, resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            return;
        }
        // A granted delete does not return; the artwork check below then ends the call because the
        // request code differs.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK && MusicDeleteKit.INSTANCE.getPendingCallback() != null) {
            MusicDeleteKit.INSTANCE.getPendingCallback().grant();
        }
        if (requestCode != REQUEST_ARTWORK || resultCode != Activity.RESULT_OK || data == null) return;
        // the picker answers with the picture's path; a system picker with its uri
        String picture = data.getStringExtra("key_cover_path");
        if (picture == null && data.getData() != null) picture = data.getData().toString();
        // The key is built from the pending item at result time, so it belongs to the last
        // setArtwork call.
        if (picture != null) PrefsUtil.putPreference(context, artworkKey(pendingType, pendingId), picture);
    }

    // ---- lyric binding ----

    /**
     * Binds the song's lyric again (the lyric folder first, else the lyric sites), also when the
     * user removed its binding, and tells whether one was found.
     */
    public static void autoBindLyrics(Context context, long songId, ManualBindCallback callback) {
        Song2 song = BaseMusicApplication.getInstance().getCurrentSong();
        // The current song is used when its id matches, which saves a store query; otherwise the
        // song is looked up by id.
        if (song == null || song.getId() != songId) song = getSong(context, songId);
        if (song == null) {
            callback.onBindResult(false);
            return;
        }
        ReceiverActions.bindLyrics(context, song.getId(), song.getTitle(),
                song.getAlbum() == null ? "" : song.getAlbum(), getDefault(), true, true, code -> {
                    // A code above 0 counts as a lyric found.
                    callback.onBindResult(code > 0);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Lets the user choose a .lrc file (the system's document picker, answered in
     * onActivityResult): it is copied into the lyric folder as the song's lyric and bound.
     */
    public static void manuallyBindLyrics(Context context, long songId, String title, String artist, ManualBindCallback callback) {
        pendingLyricSongId = songId;
        pendingLyricTitle = title;
        pendingLyricCallback = callback;
        // Any file type can be picked; the chosen file is copied as it is.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        // Looks for an activity in the context itself or one wrapper down; any other context gets
        // false at once and no picker opens.
        Activity activity = context instanceof Activity ? (Activity) context
                : context instanceof android.content.ContextWrapper && ((android.content.ContextWrapper) context).getBaseContext() instanceof Activity
                ? (Activity) ((android.content.ContextWrapper) context).getBaseContext() : null;
        if (activity == null) {
            callback.onBindResult(false);
            return;
        }
        activity.startActivityForResult(intent, REQUEST_LYRIC_FILE);
    }

    private static void onLyricFileChosen(Context context, Uri uri) {
        // The callback is cleared before the work, so a repeated result is ignored rather than
        // answered twice.
        ManualBindCallback callback = pendingLyricCallback;
        pendingLyricCallback = null;
        if (callback == null) return;
        if (uri == null || pendingLyricTitle == null) {
            callback.onBindResult(false);
            return;
        }
        // The copy is named after the pending title in the lyric folder, the folder
        // MelneLioViewModel lists; a file of that name is overwritten.
        File target = new File(BaseMusicApplication.lyricDir, pendingLyricTitle + ".lrc");
        // Both streams close when the block ends; the copy moves 8 KB at a time until read returns
        // no more bytes.
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            if (in == null) throw new java.io.IOException("no stream for " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (java.io.IOException e) {
            // A failed copy is logged and reported as false, and nothing is bound.
            Logger.error(e);
            callback.onBindResult(false);
            return;
        }
        // Binds with the pending song id and title and an empty album.
        ReceiverActions.bindLyrics(context, pendingLyricSongId, pendingLyricTitle, "", getDefault(), true, true, code -> {
            callback.onBindResult(code > 0);
            return Unit.INSTANCE;
        });
    }

    // ---- the menus' play, queue and playlist actions on a song (type 0), artist (2) or album (3) ----

    /** The songs of the item: the song itself, or the artist's or album's songs. */
    private static List<Song2> itemSongs(Context context, long id, int type) {
        // Type 2 is an artist, 3 an album, anything else a single song; a missing song gives an
        // empty list.
        if (type == 2) return getArtistSongs(context, id);
        if (type == 3) return getAlbumSongs(context, id);
        List<Song2> songs = new ArrayList<>();
        Song2 song = getSong(context, id);
        if (song != null) songs.add(song);
        return songs;
    }

    /**
     * A song becomes the current one of the queue, appended first when it isn't queued; an artist
     * or album replaces the queue with its songs from the first; the service is then told to play
     * the current song.
     */
    public static void playSong(Object host, long id, int type, OperationCallback callback) {
        BaseMusicApplication app = BaseMusicApplication.getInstance();
        List<Song2> songs = itemSongs(app, id, type);
        if (type == 0) {
            int index = -1;
            // The loop does not stop at a match, so the last position holding the song wins.
            for (int i = 0; i < app.musicList.size(); i++) {
                if (app.musicList.get(i).getId() == id) index = i;
            }
            if (index < 0 && !songs.isEmpty()) {
                // A song not yet queued is added and becomes current at the queue's last position:
                // with four queued songs, index 4.
                app.addSongs(songs);
                index = app.musicList.size() - 1;
            }
            if (index >= 0) app.currentIndex = index;
        } else if (!songs.isEmpty()) {
            // An artist or album replaces the whole queue and playback starts from its first song.
            app.replaceSongs(songs);
            app.currentIndex = 0;
        }
        if (!songs.isEmpty()) {
            // The toggle broadcast is sent only when there is something to play.
            app.sendBroadcast(IntentUtils.createActionIntent(app, ActionNames.getOrCreate(app).getTogglePlayAction()));
        }
        // The callback reports success as having found songs, with the action name and the number
        // of songs.
        callback.onResult(!songs.isEmpty(), id, "play", songs.size(), type);
    }

    /** Appends the item's songs to the play queue. */
    public static void addToQueue(Object host, long id, int type, OperationCallback callback) {
        BaseMusicApplication app = BaseMusicApplication.getInstance();
        List<Song2> songs = itemSongs(app, id, type);
        // Nothing is added for an empty item, and the callback then hears false.
        if (!songs.isEmpty()) app.addSongs(songs);
        callback.onResult(!songs.isEmpty(), id, "queue", songs.size(), type);
    }

    /** Opens the playlist picker for the item's songs; the callback hears of the playlist chosen. */
    public static void addToPlaylist(Fragment host, long id, int type, String name, OperationCallback callback) {
        List<Song2> songs = itemSongs(host.requireContext(), id, type);
        AddPlaylistFragmentDialog dialog = new AddPlaylistFragmentDialog();
        dialog.setMusicList(songs);
        dialog.setCallback(new AddPlaylistFragmentDialog.Callback() {
            @Override
            public void onAdded(int playListId) {
                // The callback gets the chosen playlist's id in place of the item id; a cancel
                // never reaches it.
                callback.onResult(true, playListId, name, songs.size(), type);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(host.getChildFragmentManager(), "AddPlaylistFragmentDialog");
    }

    /** Takes the item's songs out of the playlist the queue was started from. */
    public static void removeFromPlaylist(Fragment host, long id, int type, String name, OperationCallback callback) {
        Context context = host.requireContext();
        List<Long> ids = new ArrayList<>();
        for (Song2 song : itemSongs(context, id, type)) ids.add(song.getId());
        // Removes the item's song ids from whatever playlist getCurrentPlaylist returns; the
        // callback hears the repository's boolean and the number of ids.
        boolean removed = AudioRepository.removeMusicFromPlaylist(context, ids,
                AudioRepository.getCurrentPlaylist(context).getId());
        callback.onResult(removed, id, name, ids.size(), type);
    }

    /** Lets the user pick the item's picture (see setArtwork); the callback hears that the picker opened. */
    public static void changeArtwork(Object host, long id, int type, String path, OperationCallback callback) {
        // A detached fragment's activity is null, so setArtwork does nothing and the callback
        // hears false.
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        setArtwork(context, id, type);
        callback.onResult(context instanceof Activity, id, path, 0, type);
    }

    /** Forgets the picture the user chose for the item: its own artwork shows again. */
    public static void clearArtwork(Context context, long id, int type) {
        // With an empty value getArtwork returns null, or for a song falls back to its album's
        // picture.
        PrefsUtil.putPreference(context, artworkKey(type, id), "");
    }

    /** Opens the tag editor (title, artist, album) of the song; the callback hears that it opened. */
    public static void editTags(Activity activity, long id, int type, String title, OperationCallback callback) {
        // A null activity or an unknown id opens no editor and the callback hears false.
        Song2 song = activity == null ? null : getSong(activity, id);
        if (song != null) new MusicEditDialog(activity, song).show();
        callback.onResult(song != null, id, title, 0, type);
    }

    private static String artworkKey(int type, long id) {
        // Type and id both go into the key, so song 12 and album 12 never share one: type 3, id 12
        // gives key_artwork_3_12.
        return "key_artwork_" + type + "_" + id;
    }

    // ---- media store ----

    private static List<Song2> sortedBy(Context context, String column) {
        // Songs of at least the filter's milliseconds pass, so a 30000 filter leaves out a
        // 29-second song; getShortSongsUnder selects the opposite side of this bound.
        return query(context, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION + " >= ?",
                new String[]{String.valueOf(getFilterDuration(context))}, column);
    }

    private static List<Song2> query(Context context, String selection, String[] args) {
        // Title is the default order when none is given.
        return query(context, selection, args, MediaStore.Audio.Media.TITLE);
    }

    private static List<Song2> query(Context context, String selection, String[] args, String order) {
        List<Song2> songs = new ArrayList<>();
        // The cursor is closed by the try block; a null cursor gives an empty list.
        try (Cursor c = cursor(context, selection, args, order)) {
            while (c != null && c.moveToNext()) {
                Song2 song = new Song2();
                song.setId(c.getLong(0));
                song.setTitle(c.getString(1));
                song.setArtist(c.getString(2));
                song.setAlbum(c.getString(3));
                song.setAlbumId(c.getLong(4));
                song.setArtistId(c.getLong(5));
                song.setDuration(c.getLong(6));
                song.setPath(c.getString(7));
                // Columns 8, 9 and 11 are not read into Song2; only getAlbums and getGenres use
                // them.
                song.setNumber(c.getInt(10));
                songs.add(song);
            }
        }
        return songs;
    }

    private static Cursor cursor(Context context, String selection, String[] args, String order) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Every query reads the external audio table through the same projection, so the column
        // indexes hold for each caller.
        return context.getContentResolver().query(uri, PROJECTION, selection, args, order);
    }
}
