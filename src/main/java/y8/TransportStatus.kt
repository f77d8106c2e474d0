/*
 * The key is the media id in decimal, and progress appends "@position", e.g. 7 and 1500 give
 * "7@1500".
 */
package y8

/** Builds AudioPlayService's playback key from the media id and the position. */
object TransportStatus {
    fun formatTime(mediaId: Long): String = mediaId.toString()

    fun formatProgress(position: Int, mediaKey: String): String = "$mediaKey@$position"
}
