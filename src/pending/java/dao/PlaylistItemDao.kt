package dao

import entity.VideoItem

/**
 * Reads VideoItem entries without any filter. Clearing one playlist's items is not a suspend call.
 */
interface PlaylistItemDao {
    suspend fun getPlaylistItems(): List<VideoItem>

    fun clearPlaylistItems(playlistId: Long)
}
