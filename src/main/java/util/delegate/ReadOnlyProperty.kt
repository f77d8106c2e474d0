package util.delegate

import kotlin.reflect.KProperty

/**
 * Base interface for property delegates of read-only properties.
 *
 * @param R the type of receiver (the object which owns the property).
 * @param T the type of the property.
 */
fun interface ReadOnlyProperty<in R, out T> {
    /**
     * Returns the value of the property for the given object.
     * @param property the metadata for the property.
     */
    operator fun getValue(thisRef: R, property: KProperty<*>): T
}
