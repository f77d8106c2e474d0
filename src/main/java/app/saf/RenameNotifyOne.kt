/*
 * Reports a successful rename as a one-item list holding videoDetail1 passed to onSuccess. With a
 * null listener, invoke calls nothing and returns null.
 */
package app.saf

import app.media4.MediaItem

import media.FileOperation

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

internal class RenameNotifyOne(
    private val confirmListener: OperateCallback?,
    private val videoDetail1: MediaItem,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onSuccess(
            FileOperation.RENAME,
            listOf(videoDetail1)
        )
}
