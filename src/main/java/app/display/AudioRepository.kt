/*
 * Each call opens a fresh DatabaseHelper on the application context and closes the database when
 * done, so no connection is held between calls. Playlists live in cooPlaylist and their songs in
 * cooPlaylistSong as playlistId, songId and position rows. Readers fetch song ids and turn them
 * into Song2 objects through the library from MusicRepository. All adding goes through
 * addToPlaylist, which skips songs already present and appends the rest at the end.
 */
package app.display

import android.content.ContentValues
import android.content.Context
import app.data.PrefsUtil
import db.DatabaseHelper
import model.Playlist
import model.Song2

/**
 * The user's playlists and favourites, kept in the app database. The favourites list is the
 * playlist with id 1; songs are stored by media-store id and resolved against the library.
 */
object AudioRepository {

    private fun helper(context: Context) = DatabaseHelper(context.applicationContext)

    /** Opens the database once, so the tables and the favourites playlist exist. */
    @JvmStatic
    fun load(context: Context) {
        helper(context).writableDatabase.close()
    }

    /** Every playlist with its song count, favourites first. */
    @JvmStatic
    fun getPlaylists(context: Context): MutableList<Playlist> {
        val list = ArrayList<Playlist>()
        // The LEFT JOIN keeps empty playlists, with count 0, because COUNT(s.songId) skips the
        // null matches. Ordering by p.id = FAVORITES_ID DESC puts the favourites first, since that
        // comparison is 1 only for them; the others follow by position, then id.
        helper(context).readableDatabase.use { db ->
            db.rawQuery(
                "SELECT p.id, p.name, COUNT(s.songId) FROM cooPlaylist p LEFT JOIN cooPlaylistSong s " +
                    "ON s.playlistId = p.id GROUP BY p.id ORDER BY p.id = ${DatabaseHelper.FAVORITES_ID} DESC, p.position, p.id", null
            ).use { c -> while (c.moveToNext()) list.add(Playlist(c.getLong(0), c.getString(1), c.getInt(2))) }
        }
        return list
    }

    /** Adds an empty playlist at the end; its id, or -1 when the insert fails. */
    @JvmStatic
    fun createPlaylist(context: Context, name: String): Long {
        helper(context).writableDatabase.use { db ->
            val values = android.content.ContentValues()
            values.put("name", name)
            values.put("dateAdded", System.currentTimeMillis())
            // Returned from inside use, so the database is closed before the id reaches the
            // caller.
            return db.insert("cooPlaylist", null, values)
        }
    }

    @JvmStatic
    fun renamePlaylist(context: Context, name: String, playlistId: Long) {
        helper(context).writableDatabase.use { db ->
            db.execSQL("UPDATE cooPlaylist SET name = ? WHERE id = ?", arrayOf<Any>(name, playlistId))
        }
    }

    @JvmStatic
    fun isFavorite(context: Context, songId: Long): Boolean = contains(context, DatabaseHelper.FAVORITES_ID, songId)

    /** Adds the song to the favourites, or takes it out when it is there already. */
    @JvmStatic
    fun toggleFavorite(context: Context, songId: Long): Int {
        // Returns 2 when the song was taken out and 1 when it was added.
        return if (isFavorite(context, songId)) {
            helper(context).writableDatabase.use { db ->
                db.delete("cooPlaylistSong", "playlistId=? AND songId=?",
                    arrayOf(DatabaseHelper.FAVORITES_ID.toString(), songId.toString()))
            }
            2
        } else {
            addToPlaylist(context, DatabaseHelper.FAVORITES_ID, songId)
            1
        }
    }

    /** The favourite songs that are still in the library, in the order they were added. */
    @JvmStatic
    fun getFavoriteList(context: Context): MutableList<Song2> = getPlaylistSongs(context, DatabaseHelper.FAVORITES_ID)

    @JvmStatic
    fun getPlaylistSongs(context: Context, playlistId: Long): MutableList<Song2> {
        val ids = ArrayList<Long>()
        helper(context).readableDatabase.use { db ->
            db.query("cooPlaylistSong", arrayOf("songId"), "playlistId=?", arrayOf(playlistId.toString()),
                null, null, "position").use { c -> while (c.moveToNext()) ids.add(c.getLong(0)) }
        }
        // Each call loads the whole library, and ids of songs no longer in it are dropped, so a
        // playlist of 5 ids with 1 deleted song returns 4 songs.
        val library = MusicRepository.getSongsList(context).associateBy { it.id }
        return ids.mapNotNullTo(ArrayList()) { library[it] }
    }

    @JvmStatic
    fun isMusicInPlaylist(context: Context?, playlistId: Long, songId: Long): Boolean =
        context != null && contains(context, playlistId, songId)

    /** Adds the songs that the playlist does not hold yet; false when it held them all. */
    @JvmStatic
    fun addMusicToPlaylist(context: Context, songIds: List<Long>, playlistId: Long): Boolean {
        var added = false
        for (id in songIds) {
            // Checked here so added reflects only new rows. For [5, 7] with 5 already present,
            // only 7 is added and the result is true.
            if (!contains(context, playlistId, id)) {
                addToPlaylist(context, playlistId, id)
                added = true
            }
        }
        return added
    }

    @JvmStatic
    fun removeMusicFromPlaylist(context: Context?, songIds: List<Long>, playlistId: Long): Boolean {
        if (context == null) return false
        var removed = 0
        helper(context).writableDatabase.use { db ->
            for (id in songIds) {
                // delete returns the number of rows removed, so the result is true when at least
                // one of the songs was in the playlist.
                removed += db.delete("cooPlaylistSong", "playlistId=? AND songId=?", arrayOf(playlistId.toString(), id.toString()))
            }
        }
        return removed > 0
    }

    /** Takes deleted songs out of every playlist and the favourites. */
    @JvmStatic
    fun removeMusicFromPlaylists(context: Context, songIds: List<Long>) {
        helper(context).writableDatabase.use { db ->
            for (id in songIds) db.delete("cooPlaylistSong", "songId=?", arrayOf(id.toString()))
        }
    }

    /** The playlist the queue was last started from, or one with id -1. */
    @JvmStatic
    fun getCurrentPlaylist(context: Context): Playlist {
        // Read as a Number, so a stored Int or Long both work. A missing preference or a deleted
        // playlist falls back to the id -1 playlist.
        val id = (PrefsUtil.getPreference(context, "key_current_playlist_id", -1L) as Number).toLong()
        return getPlaylists(context).firstOrNull { it.id == id } ?: Playlist(-1, "", 0)
    }

    /** Deletes the selected playlists with their songs; the favourites stay. */
    @JvmStatic
    fun deletePlaylists(context: Context, playlists: List<Playlist>) {
        for (playlist in playlists) {
            // Only entries marked isSelected are deleted, and deletePlaylist still skips the
            // favourites.
            if (playlist.isSelected) deletePlaylist(context, playlist.id)
        }
    }

    /** Deletes the playlist with its songs; the favourites stay. */
    @JvmStatic
    fun deletePlaylist(context: Context, playlistId: Long) {
        if (playlistId == DatabaseHelper.FAVORITES_ID) return
        // The song rows are deleted before the playlist row, so none is left pointing at a removed
        // playlist.
        helper(context).writableDatabase.use { db ->
            db.delete("cooPlaylistSong", "playlistId=?", arrayOf(playlistId.toString()))
            db.delete("cooPlaylist", "id=?", arrayOf(playlistId.toString()))
        }
    }

    /** Keeps the playlists in the given order. */
    @JvmStatic
    fun savePlaylistOrder(context: Context?, playlists: List<Playlist>) {
        if (context == null) return
        // Each position is the list index, so passing [B, A, C] gives B 0, A 1 and C 2. Playlists
        // left out of the list keep their old position.
        helper(context).writableDatabase.use { db ->
            playlists.forEachIndexed { index, playlist ->
                db.update("cooPlaylist", ContentValues().apply { put("position", index) }, "id=?", arrayOf(playlist.id.toString()))
            }
        }
    }

    private fun contains(context: Context, playlistId: Long, songId: Long): Boolean =
        helper(context).readableDatabase.use { db ->
            db.query("cooPlaylistSong", arrayOf("songId"), "playlistId=? AND songId=?",
                arrayOf(playlistId.toString(), songId.toString()), null, null, null).use { it.count > 0 }
        }

    private fun addToPlaylist(context: Context, playlistId: Long, songId: Long) {
        // A repeated add does nothing, so this path holds a song at most once per playlist.
        if (contains(context, playlistId, songId)) return
        // The new song's position is the current row count, so a playlist holding 3 songs gives
        // the fourth position 3, placing it last.
        helper(context).writableDatabase.use { db ->
            val position = db.rawQuery("SELECT COUNT(*) FROM cooPlaylistSong WHERE playlistId=?",
                arrayOf(playlistId.toString())).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
            db.insert("cooPlaylistSong", null, ContentValues().apply {
                put("playlistId", playlistId)
                put("songId", songId)
                put("position", position)
            })
        }
    }
}
