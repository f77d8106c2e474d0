/*
 * Failure is reported in two ways: with the items that failed, or with the exception raised.
 */
package listener

import app.media4.MediaItem
import media.FileOperation

/** The outcome of a file operation on videos. */
interface OperateCallback {
    fun onSuccess(type: FileOperation, items: List<MediaItem>)
    fun onFailure(type: FileOperation, items: List<MediaItem>)
    fun onFailure(type: FileOperation, e: Exception)
}
