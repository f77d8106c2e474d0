package app.model

/** A .lrc file of the lyric folder: its name and its path. */
data class LyricFile(val name: String, val path: String)
