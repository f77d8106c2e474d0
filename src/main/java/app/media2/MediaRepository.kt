/*
 * Keeps one cast item in process-wide state that callers set and read; createItem names an item
 * after the path's last segment, e.g. "/music/a.mp3" gives "a.mp3".
 */
package app.media2

import android.content.Context
import app.media.MediaBean
import java.io.File

/**
 * Holds the media item being cast.
 */
object MediaRepository {
    private var current: MediaBean? = null

    fun getCurrent(): MediaBean? = current

    fun setCurrent(item: MediaBean?) {
        current = item
    }

    fun createItem(context: Context, path: String): MediaBean = MediaBean(fileName = File(path).name, filePath = path)
}
