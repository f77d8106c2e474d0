// Stand-in (cast SDK, which can't be had): the UPnP AVTransport transport status.
package types

enum class TransportStatus {
    OK, ERROR_OCCURRED, OTHER;

    companion object {
        fun fromValue(value: String?): TransportStatus = values().firstOrNull { it.name == value } ?: OTHER
    }
}
