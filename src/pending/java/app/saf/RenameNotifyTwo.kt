package app.saf

import bean.VideoItem

import constant.OperateType

import listener.OperateCallback

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a successful rename of videoDetail2 as a one-item list; does nothing when the listener
 * is null.
 */
internal class RenameNotifyTwo(
    private val confirmListener: OperateCallback?,
    private val videoDetail2: VideoItem,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        confirmListener?.onSuccess(
            OperateType.RENAME,
            listOf(videoDetail2)
        )
}
