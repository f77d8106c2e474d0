/*
 * Reports a failed rename with a newly built OperateException. With no listener, invoke does
 * nothing and returns null.
 */
package app.saf

import media.FileOperation

import exception.OperateException

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

internal class RenameNotifyPlainA(
    private val confirmListener: OperateCallback?,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onFailure(FileOperation.RENAME, OperateException())
}
