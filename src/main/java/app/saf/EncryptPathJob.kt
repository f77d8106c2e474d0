/*
 * A suspendable function object that wraps the target Path from the shared AtomicReference in a
 * MediaItem and reports it under FileOperation.ENCRYPTED to the optional callback; the returned
 * value is null when there is no callback.
 */
package app.saf

import app.media4.MediaItem
import listener.OperateCallback
import media.FileOperation
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Reports success when both lengths match, failure otherwise
internal class EncryptPathJob(
    private val targetPath: AtomicReference<Path?>,
    private val sourceLength: Long,
    private val targetLength: Long,
    private val resultCallback: OperateCallback?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val mediaItem = MediaItem()
        val path = targetPath.get()
        // A null path leaves the item's path unset, but the lengths are still compared and a
        // result is still reported.
        if (path != null) {
            mediaItem.path = path.toString()
        }
        return if (sourceLength == targetLength) {
            resultCallback?.onSuccess(FileOperation.ENCRYPTED, arrayListOf(mediaItem))
        } else {
            resultCallback?.onFailure(FileOperation.ENCRYPTED, arrayListOf(mediaItem))
        }
    }
}
