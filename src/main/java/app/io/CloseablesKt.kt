package app.io

import java.io.Closeable

/**
 * Closes this [java.io.Closeable]. When [cause] is not null, an exception thrown while closing is
 * added to it as suppressed instead of being thrown.
 *
 * Note that if [java.io.Closeable] object is `null`, this method does not perform any actions and
 * successfully returns.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            // A close failure is attached to cause, so the original exception stays the one
            // thrown.
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
