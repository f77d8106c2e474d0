/*
 * Mutable audio file record; id, track number and album start at 0 or empty.
 */
package media.model

/**
 * @Description  音频文件信息
 */
class MusicFileInfo(title: String, path: String) {
    var title: String = title
    var path: String = path
    var id = 0L
    var trackNumber = 0
    var album = ""
}
