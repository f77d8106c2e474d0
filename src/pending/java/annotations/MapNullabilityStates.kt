package annotations

import ik.f_2
import rj.c_2
import rj.e_2

class MapNullabilityStates<out T : Any>(val states: Map<c_2, T>) : NullabilityStates<T> {
    private val storageManager = f_2("Java nullability annotation states")
    /**
     * getState goes through stateCache, built once per instance from states.
     */
    private val stateCache = storageManager.f { fqName -> e_2.a(fqName, states) }

    override fun getState(fqName: c_2): T? = stateCache.s(fqName)
}
