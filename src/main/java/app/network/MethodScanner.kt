/*
 * Uses reflection to collect an object's methods that carry NetworkStateListener and take exactly
 * one NetworkState, pairing each with the object and the annotation's filters.
 */
package app.network

import app.network2.NetworkState
import java.lang.reflect.Method
import network.state.NetworkStateListener

/** Finds an object's @NetworkStateListener methods. */
object MethodScanner {
    class MethodInfo(val method: Method?, val target: Any?, val filters: List<NetworkState>?)

    fun scan(target: Any): ArrayList<MethodInfo> {
        val list = ArrayList<MethodInfo>()
        /**
         * Only public methods are seen, inherited ones included; annotated methods with any other
         * signature are skipped without notice.
         */
        for (method in target.javaClass.methods) {
            val annotation = method.getAnnotation(NetworkStateListener::class.java) ?: continue
            if (method.parameterTypes.size == 1 && method.parameterTypes[0] == NetworkState::class.java) {
                list.add(MethodInfo(method, target, annotation.filters.toList()))
            }
        }
        return list
    }
}
