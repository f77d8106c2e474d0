/*
 * Maps a qualified name to an optional state. The default instance wraps an empty map.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.FqName

interface NullabilityStates<out T : Any> {
    fun getState(fqName: FqName): T?

    companion object {
        val defaultStates: NullabilityStates<Nothing> = MapNullabilityStates(emptyMap())
    }
}
