// Stand-in (cast SDK, which can't be had): the UPnP AVTransport transport states.
package types

enum class TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, OTHER;

    companion object {
        fun fromValue(value: String?): TransportState = values().firstOrNull { it.name == value } ?: OTHER
    }
}
