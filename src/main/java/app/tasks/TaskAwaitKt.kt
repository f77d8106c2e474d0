/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or rethrows
 * its outcome. A task that is already complete is settled without suspending. Otherwise a
 * completion listener resumes the coroutine, and DirectExecutor runs that listener on whatever
 * thread completes the task.
 */
package app.tasks

import java.util.concurrent.CancellationException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> Task<T>.await(): T {
    // The checks run in order: a stored exception wins, then cancellation becomes a
    // CancellationException, and only then is the result read.
    if (isComplete) {
        exception?.let { throw it }
        if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        return result as T
    } else {
        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener(DirectExecutor, object : OnCompleteListener<T> {
                override fun onComplete(task: Task<T>) {
                    val exception = task.exception
                    if (exception == null) {
                        if (task.isCanceled) {
                            // A cancelled task with no exception cancels the waiting coroutine
                            // rather than resuming it with a value.
                            cont.cancel()
                        } else {
                            cont.resume(task.result as T)
                        }
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            })
        }
    }
}
