package app.saf

import constant.OperateType

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a rename that produced no items by passing an empty list to onResult.
 */
internal class RenameNotifyEmpty(
    private val confirmListener: OperateCallback?,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onResult(OperateType.RENAME, arrayListOf())
}
