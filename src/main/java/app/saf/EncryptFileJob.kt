/*
 * A suspendable function object that wraps the file from the shared AtomicReference in a MediaItem
 * and reports it to the optional callback under FileOperation.ENCRYPTED, choosing between the
 * callback's two methods by comparing the two lengths.
 */
package app.saf

import app.media4.MediaItem
import listener.OperateCallback
import media.FileOperation
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Reports success when both lengths match, failure otherwise
internal class EncryptFileJob(
    private val privateFile: AtomicReference<File?>,
    private val sourceLength: Long,
    private val targetLength: Long,
    private val resultCallback: OperateCallback?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val mediaItem = MediaItem()
        // Throws if the reference holds null at invocation, before any callback runs.
        mediaItem.path = privateFile.get()!!.path
        return if (sourceLength == targetLength) {
            resultCallback?.onSuccess(FileOperation.ENCRYPTED, arrayListOf(mediaItem))
        } else {
            resultCallback?.onFailure(FileOperation.ENCRYPTED, arrayListOf(mediaItem))
        }
    }
}
