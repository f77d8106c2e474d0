package music.library

import android.content.ContentValues
import android.content.Context
import app.music.delete.MusicDeleteKit
import listener.ChangeMusicInfoListener
import media.model.Album
import media.model.Artist2
import media.model.Folder
import media.model.Folder2
import model.Playlist
import model.Song2

/**
 * Default argument values declared in this interface apply to every implementation. Overriding
 * functions cannot redeclare them.
 */
interface MusicDataSource{

    fun deleteFolder(context: Context, folderName: String)


    fun getDefaultFolder(context: Context): String

    /**
     * Remove a song folder
     */
    fun removeFolder(context: Context, folderName: String)

    /**
     * Scans a folder.
     */
    fun scanFolder(context: Context, folderName: String)


    /**
     * Get all songs in a folder.
     */
    fun getSongsInFolder(context: Context, path: String, dynamicFilterTime: Int?): List<Song2>

    /**
     * Get all folders.
     */
    fun getAllFolders(context: Context): List<Folder2>

    /**
     * Get all audio tracks.
     */
    fun getAllSongs(context: Context): List<Song2>

    /**
     * Get song by id.
     */
    fun getSongById(context: Context, id: Long): Song2

    /**
     * Get all playlists.
     */
    fun getAllPlaylists(context: Context): List<Playlist>

    /**
     * Delete a playlist.
     */
    fun deletePlaylist(context: Context, playlistName: String)

    /**
     * Get a listing of music matching the given filters.
     * @param context Context.
     * @param selection The selection statement.
     * @param sortOrder The sort statement.
     * @param folderPath The folder path if music should be filtered on folder.
     */
    fun getMusicList(context: Context, selection: String? = null, sortOrder: String? = null, folderPath: String = "", dynamicFilterTime: Int? = null, customCondition: Boolean = false): List<Song2>


    /**
     * Get number of songs in library.
     */
    fun getSongCount(context: Context): Int

    fun getSearchHint(context: Context): String

    /**
     * Get songs matching search query.
     */
    fun searchSongs(context: Context, name: String, includeAlbumAndArtist: Boolean): List<Song2>

    /**
     * Get all genres.
     */
    fun getAllGenres(context: Context): List<Folder>

    /**
     * Get songs by genre id.
     */
    fun getSongsByGenre(context: Context, genresId: Long): List<Song2>

    fun refreshMediaStore(context: Context)

    fun clearCache(context: Context)

    /**
     * The return type is Long, not Long?, so an unknown name must map to some value or throw.
     */
    fun getGenreId(context: Context, name: String): Long

    /**
     * Get number of songs in a playlist.
     */
    fun getPlaylistSongCount(context: Context, playlistId: Long): Int

    /**
     * Get all songs in a playlist.
     */
    fun getPlaylistSongs(context: Context, playlistId: Long): List<Song2>

    /**
     * Get all artists.
     */
    fun getAllArtists(context: Context): List<Artist2>

    /**
     * Get all albums.
     */
    fun getAllAlbums(context: Context): List<Album>

    /**
     * Get songs by album id.
     */
    fun getSongsByAlbum(context: Context, albumId: Long): List<Song2>

    /**
     * Get songs by artist id.
     */
    fun getSongsByArtist(context: Context, artistId: Long): List<Song2>


    /**
     * Delete songs.
     */
    fun deleteSongs(context: Context, musicIds: LongArray): Int

    /**
     * T is unconstrained, so nothing checks t against type at compile time. Callers must pass a
     * value that fits type.
     */
    fun <T> setItemValue(context: Context, itemId: Long, type: Int, t: T)

    /**
     * Update a single track's metadata.
     * @param values Values to update.
     */
    fun updateMusicTags(any: Any, musicId: Long, oldTitle: String, values: ContentValues, listener: ChangeMusicInfoListener)


    /**
     * Update a playlist.
     * @param context Context.
     * @param playlistId playlist id.
     */
    fun updatePlaylistName(context: Context,name: String, playlistId: Long): Int



    /**
     * Delete songs.
     * @param paths Paths to files.
     */
    fun deleteSongsByPaths(context: Context, paths: List<String>)

    /**
     * Takes Any rather than Context. The outcome arrives through callback, not a return value.
     */
    fun updateSongInfo(context: Any, songId: Long, callback: MusicDeleteKit.DeleteListener)


    /**
     * Batch form of updateSongInfo. The outcome is likewise reported through callback.
     */
    fun updateSongsInfo(appContext:Any, idsToUpdate: List<Long>, callback: MusicDeleteKit.DeleteListener)

    fun getSongsByPath(context: Context, path: String): List<Song2>

    fun getUnknownTitle(context: Context): String

    fun getUnknownArtist(mContext: Context): String

    fun getUnknownAlbumArtist(mContext: Context): String

    fun getUnknownAlbum(mContext: Context): String



    /**
     * Get recently played songs.
     */
    fun getRecentSongs(context: Context): List<Song2>


    /**
     * Get recently added songs.
     */
    fun getRecentlyAdded(context: Context, numWeekAgo: Int): List<Song2>


    /**
     * Returns Folder rather than Album, as getAllGenres does.
     */
    fun getRecentAlbums(context: Context, dynamicFilterTime: Int?): List<Folder>

    /**
     * Clear Recently played list
     */
    fun clearRecentlyPlayed(context: Context)

    fun getDefaultArtist(context: Context): String

    /**
     * Returns nothing, so callers cannot tell whether the artist already existed.
     */
    fun insertArtist(context: Context, artistName: String)


    fun getDefaultTitle(context: Context): String


    fun getDefaultGenre(context: Context): String

    fun createGenre(context: Context, name: String)


    fun deleteGenre(context: Context, genreName: String)

    fun setSortMode(context: Context, mode: Int)

    fun getPlaylistByName(context: Context, name: String): Playlist

    /**
     * The Int comes from the implementation and need not equal musicIds.size.
     */
    fun addSongsToPlaylist(context: Context, musicIds: LongArray, playlistId: Long): Int


    fun removeSongsFromPlaylist(context: Context, musicIds: LongArray, playlistId: Long): Int

    /**
     * Get favorite songs.
     */
    fun getFavoriteSongs(context: Context): List<Song2>


    fun getDefaultPlaylistName(context: Context): String


    /**
     * Finds the playlist by name, unlike addSongsToPlaylist, which takes an id.
     */
    fun addSongToPlaylist(context: Context, musicId: Long, playlistName: String): Int
    /**
     * Reports one Boolean for the whole list, not a result per playlist.
     */
    fun deletePlaylists(context: Context, playlists: List<Playlist>): Boolean

    fun removeArtist(context: Context, artistName: String)

    fun removeAlbum(context: Context, albumName: String)

    /**
     * Return types are non-null, so an unknown id must produce a value or throw, never null.
     */
    fun getArtistById(context: Context, id: Long): Artist2
    fun getAlbumById(context: Context, id: Long): Album

    fun getPlaylistById(context: Context, id: Long): Playlist
    /**
     * Create and remove are keyed by name. This interface does not decide how duplicate names are
     * handled.
     */
    fun createPlaylist(context: Context, playlistName: String)
    fun removePlaylist(context: Context, playlistName: String)

    /**
     * Checks membership by playlist name, not by id.
     */
    fun isSongInPlaylist(
        context: Context,
        musicId: Long,
        playlistName: String
    ): Boolean


}
