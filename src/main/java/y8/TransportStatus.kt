package y8

/** Builds AudioPlayService's playback key from the media's length and the position. */
object TransportStatus {
    fun formatTime(durationMs: Long): String = durationMs.toString()

    fun formatProgress(position: Int, mediaKey: String): String = "$mediaKey@$position"
}
