/*
 * Stateless helpers shared by screens and controls. They read the play state from the service
 * instance or a session state, estimate the live position, send next and previous as broadcasts
 * built from ActionNames, and return lengths and positions as Int with 0 for missing input.
 * rebuild undoes the lyric substitution so screens show the song's own title and artist.
 */
package app.playback2

import android.content.Context
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.display.ActionNames
import app.display.IntentUtils
import app.res.dimens.BaseMusicApplication
import com.fenvaro.musiclib.service.MusicService

/**
 * Player state and session-metadata helpers. While Bluetooth lyrics run, the session's TITLE and
 * ARTIST hold the lyric line; the song's own title and artist stay in the Title_Copy and
 * Artist_Copy keys, from which the metadata is rebuilt.
 */
object MediaPlaybackUtils {
    private const val TITLE_COPY = "android.media.metadata.Title_Copy"
    private const val ARTIST_COPY = "android.media.metadata.Artist_Copy"

    @JvmStatic
    fun isPlaying(context: Context?): Boolean = MusicService.getInstance()?.isPlaying == true

    @JvmStatic
    fun isPlayingState(state: PlaybackStateCompat?): Boolean = state?.state == PlaybackStateCompat.STATE_PLAYING

    /** The position now: while playing, the time since the state's last update is added at its speed. */
    @JvmStatic
    fun currentPosition(state: PlaybackStateCompat): Long {
        val lastUpdate = state.lastPositionUpdateTime
        // E.g. position 10000 ms with the last update 3000 ms ago at speed 1.0 gives 13000, and at
        // speed 2.0 it gives 16000; when paused or with no update time it stays 10000.
        val elapsed = if (isPlayingState(state) && lastUpdate > 0) SystemClock.elapsedRealtime() - lastUpdate else 0L
        return (state.position + elapsed * state.playbackSpeed).toLong()
    }

    /** Whether the session's metadata carries a cover to show. */
    @JvmStatic
    fun hasArtwork(metadata: MediaMetadataCompat): Boolean = metadata.description.iconUri != null

    @JvmStatic
    fun skipToNext(context: Context) {
        context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(context).getNextAction()))
    }

    @JvmStatic
    fun skipToPrevious(context: Context) {
        context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(context).getPreviousAction()))
    }

    @JvmStatic
    fun needsRebuild(metadata: MediaMetadataCompat): Boolean =
        metadata.getString(TITLE_COPY) != null && (metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) != metadata.getString(TITLE_COPY) ||
            metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != metadata.getString(ARTIST_COPY))

    /** The same metadata with the song's own title and artist back in TITLE and ARTIST. */
    @JvmStatic
    fun rebuild(metadata: MediaMetadataCompat): MediaMetadataCompat {
        // Returns the same object when nothing differs, so the caller gets the original instance
        // back.
        if (!needsRebuild(metadata)) return metadata
        return MediaMetadataCompat.Builder(metadata)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(TITLE_COPY))
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getString(ARTIST_COPY))
            .build()
    }

    /**
     * Gives the same result as rebuild.
     */
    @JvmStatic
    fun prepareMetadata(metadata: MediaMetadataCompat): MediaMetadataCompat = rebuild(metadata)

    /** The playing song's length in milliseconds, 0 without a song. */
    @JvmStatic
    fun getDuration(context: Context?): Int = BaseMusicApplication.getInstance()?.currentSong?.duration?.toInt() ?: 0

    @JvmStatic
    fun getMetadataDuration(metadata: MediaMetadataCompat?): Int =
        metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)?.toInt() ?: 0

    @JvmStatic
    fun getPosition(state: PlaybackStateCompat?): Int = state?.position?.toInt() ?: 0
}
