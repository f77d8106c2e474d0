package dao

import androidx.lifecycle.LiveData
import entity.Playlist

/**
 * Declares playlist access: all playlists as observable LiveData or a one-shot list, lookup by id
 * or name, and suspend insert, delete, update and title changes.
 */
interface PlaylistDao {
    fun getAllPlaylists(): LiveData<List<Playlist>>

    suspend fun fetchAllPlaylists(): List<Playlist>

    suspend fun getPlaylistById(playListId: Long): Playlist?

    suspend fun getPlaylistByName(playListName: String): Playlist?

    suspend fun insertPlaylist(playList: Playlist)

    suspend fun deletePlaylist(playList: Playlist)

    suspend fun updatePlaylist(playList: Playlist)

    suspend fun updatePlaylistTitle(pid: Long, title: String)
}
