/*
 * Resolves a nullability state for a qualified annotation name from a fixed map, using
 * findValueForMostSpecificFqname. Each answer, including null, is memoized in a lock-based storage
 * manager.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class MapNullabilityStates<out T : Any>(val states: Map<FqName, T>) : NullabilityStates<T> {
    private val storageManager = LockBasedStorageManager("Java nullability annotation states")
    private val stateCache = storageManager.createMemoizedFunctionWithNullableValues<FqName, T> { fqName -> FqNamesUtilKt.findValueForMostSpecificFqname(fqName, states) }

    override fun getState(fqName: FqName): T? = stateCache(fqName)
}
