package app.tasks

import java.util.concurrent.CancellationException
import jd.e_2
import jd.j_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> j_2<T>.await(): T {
    // Already-complete tasks are answered at once: failure first, then cancellation, then the
    // result, without suspending.
    if (m()) {
        j()?.let { throw it }
        if (l()) throw CancellationException("Task $this was cancelled normally.")
        return k() as T
    } else {
        return suspendCancellableCoroutine { cont ->
            b(DirectExecutor, object : e_2<T> {
                override fun a(task: j_2<T>) {
                    val exception = task.j()
                    if (exception == null) {
                        if (task.l()) {
                            // Cancellation without an exception cancels the waiting coroutine
                            // rather than resuming it with a value.
                            cont.cancel()
                        } else {
                            cont.resume(task.k() as T)
                        }
                    } else {
                        cont.resumeWithException(exception)
                    }
                }
            })
        }
    }
}
