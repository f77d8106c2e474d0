/*
 * Lazily builds one value from the argument of the first get call, using double-checked locking on
 * a volatile field; arguments passed to later calls are ignored.
 */
package app.lifecycle

import kotlin.jvm.Volatile

class SafeArgLazy<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)?

    @Volatile
    private var value: T? = null

    init {
        this.creator = creator
    }

    fun get(arg: A): T {
        val value = value
        if (value != null) return value

        return synchronized(this) {
            val value2 = this.value
            if (value2 != null) {
                value2
            } else {
                val created: T = creator!!.invoke(arg)
                this.value = created
                // Clearing the creator lets whatever it captured be collected; later calls return
                // earlier, at the volatile read or the locked re-check.
                creator = null
                created
            }
        }
    }
}
