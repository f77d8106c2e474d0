/*
 * Generic single-method callback that receives a new value of type T.
 */
package work.constraints

interface ValueListener<T> {
    fun accept(newValue: T)
}
