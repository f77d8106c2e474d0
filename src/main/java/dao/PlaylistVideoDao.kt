/*
 * Declares data access for playlist-video links. A caller-built query returns an observable video
 * list, while suspend methods insert, add, remove and read PlaylistItem rows.
 */
package dao

import androidx.lifecycle.LiveData
import entity.PlaylistItem
import model.VideoFolderItem
import androidx.sqlite.db.SupportSQLiteQuery

interface PlaylistVideoDao {
    fun queryPlaylistVideos(query: SupportSQLiteQuery): LiveData<List<VideoFolderItem>>


    /**
     * Unlike its siblings this is not a suspend function, so it runs on the calling thread.
     */
    fun clearPlaylist(vid: Long, pid: Long)

    suspend fun insertPlaylistVideos(videoPlayList: Collection<PlaylistItem>)

    suspend fun addVideoToPlaylist(videoPlayList: PlaylistItem)


    suspend fun removeVideoFromPlaylist(videoId: Long)

    suspend fun getPlaylistVideos(playListId: Long): List<PlaylistItem>

    suspend fun getPlaylistsContaining(
        playListId: Long, videoId: Long
    ): List<PlaylistItem>
}
