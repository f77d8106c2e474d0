/*
 * Wraps one MediaSessionCompat: attach creates and activates it and routes its transport commands
 * to an AudioServiceCallback, saveMediaItem publishes a key and title as metadata, and detach
 * deactivates and releases it. attach must run before the other two, because the lateinit session
 * is unset until then.
 */
package x8

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import model.VideoFolderItem
import v8.AudioServiceCallback

/** The media session of the video-as-audio playback. */
class AudioServiceManager {
    lateinit var mediaSession: MediaSessionCompat
        private set

    fun attach(context: Context, callback: AudioServiceCallback) {
        mediaSession = MediaSessionCompat(context, "AudioPlayService")
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            // The session's play command goes to onTogglePlayback, since the callback has no
            // separate play method.
            override fun onPlay() = callback.onTogglePlayback()
            override fun onPause() = callback.onPause()
            override fun onSkipToNext() = callback.onNext()
            override fun onSkipToPrevious() = callback.onPrevious()
        })
        mediaSession.isActive = true
    }

    fun saveMediaItem(key: String, item: VideoFolderItem) {
        mediaSession.setMetadata(MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, key)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            .build())
    }

    fun detach() {
        mediaSession.isActive = false
        mediaSession.release()
    }
}
