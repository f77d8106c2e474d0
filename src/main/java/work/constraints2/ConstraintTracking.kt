package work.constraints2

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Each completes the worker's future, with success() or failure(), and tells whether this call set it.
 */
fun SettableFuture<ListenableWorker.Result>.setSuccess(): Boolean {
    return setSuccessResult()
}

fun SettableFuture<ListenableWorker.Result>.setFailure(): Boolean {
    return setFailureResult()
}

private fun SettableFuture<ListenableWorker.Result>.setSuccessResult(): Boolean {
    return set(ListenableWorker.Result.success())
}

private fun SettableFuture<ListenableWorker.Result>.setFailureResult(): Boolean {
    return set(ListenableWorker.Result.failure())
}
