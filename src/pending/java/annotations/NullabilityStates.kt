package annotations

import rj.c_2

interface NullabilityStates<out T : Any> {
    fun getState(fqName: c_2): T?

    companion object {
        // Empty default, typed Nothing so it serves as any NullabilityStates<T> through
        // covariance.
        val defaultStates: NullabilityStates<Nothing> = MapNullabilityStates(emptyMap())
    }
}
