package app.saf

import media.FileOperation

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a rename that produced no items by passing an empty list to onFailure.
 */
internal class RenameNotifyEmpty(
    private val confirmListener: OperateCallback?,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onFailure(FileOperation.RENAME, arrayListOf())
}
