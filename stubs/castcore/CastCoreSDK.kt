// Stand-in for the maker's cast SDK core (can't be had): it keeps the kind of media being cast.
package castcore

import mediatype.MediaType2

object CastCoreSDK {
    private var mediaType = MediaType2.NONE

    fun setMediaType(type: MediaType2) {
        mediaType = type
    }

    fun getMediaType(): MediaType2 = mediaType
}
