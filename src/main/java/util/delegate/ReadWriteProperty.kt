package util.delegate

import kotlin.reflect.KProperty

/**
 * Base interface for property delegates of read-write properties.
 *
 * @param R the type of receiver (the object which owns the property).
 * @param T the type of the property.
 */
interface ReadWriteProperty<in R, T> : ReadOnlyProperty<R, T> {
    /**
     * Returns the value of the property for the given object.
     * @param property the metadata for the property.
     */
    override operator fun getValue(thisRef: R, property: KProperty<*>): T

    /**
     * Sets the value of the property for the given object.
     * @param property the metadata for the property.
     */
    operator fun setValue(thisRef: R, property: KProperty<*>, value: T)
}
