/*
 * Declares data access for videos. It covers single-video lookups by URI, id, media id or
 * encryption flag, and observable lists from caller-built queries. It also covers bulk reads of
 * all videos or one folder. Suspend writes insert, update metadata, path, encryption and play
 * positions, or delete.
 */
package dao

import androidx.lifecycle.LiveData
import model.VideoFolderItem
import androidx.sqlite.db.SupportSQLiteQuery

interface VideoDao {
    suspend fun getVideoByUri(uriString: String): VideoFolderItem?

    suspend fun getVideoById(videoId: Long): VideoFolderItem?

    suspend fun getVideosByEncryption(isEncryptedVideo: Int): VideoFolderItem?

    fun queryVideos(query: SupportSQLiteQuery): LiveData<List<VideoFolderItem>>

    /**
     * The caller builds each SupportSQLiteQuery; the three query methods return observable lists.
     */
    fun queryEncryptedVideos(query: SupportSQLiteQuery): LiveData<List<VideoFolderItem>>

    fun queryRecentVideos(query: SupportSQLiteQuery): LiveData<List<VideoFolderItem>>

    fun queryFavoriteVideos(query: SupportSQLiteQuery): LiveData<List<VideoFolderItem>>

    suspend fun getAllVideos(): List<VideoFolderItem>

    suspend fun getVideosByFolder(folderPath: String): List<VideoFolderItem>

    /**
     * This is keyed by the media id, which is a separate parameter from getVideoById's id,
     * although both are Long.
     */
    suspend fun getVideoByMediaId(videoId: Long): VideoFolderItem?

    suspend fun insertVideos(videoList: Collection<VideoFolderItem>)

    suspend fun updateVideo(video: VideoFolderItem): Int

    suspend fun setEncrypted(id: Long, isEncryptedVideo: Boolean)


    suspend fun updateVideoMetadata(id: Long, duration: Long, width: Int, height: Int ,thumbnail:String):Int


    suspend fun updateVideoPath(
        id: Long,
        title: String,
        displayName: String,
        path: String
    ):Int

    suspend fun deleteVideo(video: VideoFolderItem)

    /**
     * Play time and playback time have separate setters, both keyed by the video id.
     */
    suspend fun updatePlayTime(id: Long, playTimeMs: Long)

    suspend fun updatePlayBackTime(id: Long, playBackTimeMs: Long)

    suspend fun getVideoId(video: VideoFolderItem): Int?
}
