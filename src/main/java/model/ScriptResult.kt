package model

/** A lyric search hit: the site's song id, name and artist, and its lyric text once fetched. */
data class ScriptResult(
    val id: Long,
    val name: String,
    val artist: String,
    var lyric: String,
    val target: String = ""
) {
    /** The site that found it: 0 the first, 1 the second. */
    var source: Int = 0
}
