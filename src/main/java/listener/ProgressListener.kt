/*
 * A fun interface, so a lambda can serve as the listener.
 */
package listener

/** The progress of a copy, in percent. */
fun interface ProgressListener {
    fun progress(percent: Double)
}
