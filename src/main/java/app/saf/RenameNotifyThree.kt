/*
 * Reports a successful rename by passing onSuccess a single-element list containing videoDetail3.
 * When confirmListener is null, invoke returns null and nothing is called.
 */
package app.saf

import app.media4.MediaItem

import media.FileOperation

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

internal class RenameNotifyThree(
    private val confirmListener: OperateCallback?,
    private val videoDetail3: MediaItem,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onSuccess(
            FileOperation.RENAME,
            listOf(videoDetail3)
        )
}
