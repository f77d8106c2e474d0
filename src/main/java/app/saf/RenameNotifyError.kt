/*
 * Reports a failed rename by handing the stored exception to confirmListener.onFailure, and
 * returns null when there is no listener.
 */
package app.saf

import media.FileOperation

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

internal class RenameNotifyError(
    private val confirmListener: OperateCallback?,
    private val e: Exception,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onFailure(FileOperation.RENAME, e)
}
