/*
 * Each list has a getter and a setter over its own settings key. A getter gives a fixed default
 * when nothing is stored, and a setter stores the string exactly as given, with no check.
 */
package app.display;

import android.content.Context;

import app.data.PrefsUtil;

/**
 * The sort order the user chose for each list, kept in the settings. Each value is a media-store
 * column, with " DESC" for a falling order, as the sort dialog offers it.
 */
public final class SortQueries {
    private SortQueries() {
    }

    private static String get(Context context, String key, String fallback) {
        // The cast assumes the stored value is a String.
        return (String) PrefsUtil.getPreference(context, key, fallback);
    }

    private static void set(Context context, String key, String sort) {
        // Overwrites the key, so the next get for it returns this exact string.
        PrefsUtil.putPreference(context, key, sort);
    }

    public static String getTrackSort(Context context) {
        // Songs default to title_key, the media store's key column for titles. Playlists and the
        // song lists of an artist, a genre or a folder use the same default.
        return get(context, "key_sort_track", "title_key");
    }

    public static void setTrackSort(Context context, String sort) {
        set(context, "key_sort_track", sort);
    }

    public static String getArtistSort(Context context) {
        // Artists and albums default to their own key columns, in rising order.
        return get(context, "key_sort_artist", "artist_key");
    }

    public static void setArtistSort(Context context, String sort) {
        set(context, "key_sort_artist", sort);
    }

    public static String getAlbumSort(Context context) {
        return get(context, "key_sort_album", "album_key");
    }

    public static void setAlbumSort(Context context, String sort) {
        set(context, "key_sort_album", sort);
    }

    public static String getGenreSort(Context context) {
        // Genres default to their name column.
        return get(context, "key_sort_genre", "name");
    }

    public static void setGenreSort(Context context, String sort) {
        set(context, "key_sort_genre", sort);
    }

    public static String getFolderSort(Context context) {
        // Folders default to _data, the file path column, so they come in path order.
        return get(context, "key_sort_folder", "_data");
    }

    public static void setFolderSort(Context context, String sort) {
        set(context, "key_sort_folder", sort);
    }

    public static String getPlaylistSort(Context context) {
        return get(context, "key_sort_playlist", "title_key");
    }

    public static void setPlaylistSort(Context context, String sort) {
        set(context, "key_sort_playlist", sort);
    }

    public static String getArtistMusicSort(Context context) {
        return get(context, "key_sort_artist_music", "title_key");
    }

    public static void setArtistMusicSort(Context context, String sort) {
        set(context, "key_sort_artist_music", sort);
    }

    public static String getAlbumMusicSort(Context context) {
        // Songs inside an album default to the track column, so they come in album order.
        return get(context, "key_sort_album_music", "track");
    }

    public static void setAlbumMusicSort(Context context, String sort) {
        set(context, "key_sort_album_music", sort);
    }

    public static String getGenreMusicSort(Context context) {
        return get(context, "key_sort_genre_music", "title_key");
    }

    public static void setGenreMusicSort(Context context, String sort) {
        set(context, "key_sort_genre_music", sort);
    }

    public static String getFolderMusicSort(Context context) {
        return get(context, "key_sort_folder_music", "title_key");
    }

    public static void setFolderMusicSort(Context context, String sort) {
        set(context, "key_sort_folder_music", sort);
    }
}
