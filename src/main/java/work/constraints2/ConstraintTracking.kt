package work.constraints2

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Success and failure are each tested against a distinct Result value, success() and failure() respectively.
 */
fun SettableFuture<ListenableWorker.Result>.isSuccess(): Boolean {
    return isSuccessResult()
}

fun SettableFuture<ListenableWorker.Result>.isFailure(): Boolean {
    return isFailureResult()
}

private fun SettableFuture<ListenableWorker.Result>.isSuccessResult(): Boolean {
    return set(ListenableWorker.Result.success())
}

private fun SettableFuture<ListenableWorker.Result>.isFailureResult(): Boolean {
    return set(ListenableWorker.Result.failure())
}
