// Stand-in (cast SDK, which can't be had): the kind of media being cast.
package mediatype

enum class MediaType2 { NONE, IMAGE, VIDEO, AUDIO }
