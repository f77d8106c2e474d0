package media

/**
 * Tells apart the two kinds of media entry: a single video or a folder.
 */
enum class MediaType {
    VIDEO, FOLDER
}
