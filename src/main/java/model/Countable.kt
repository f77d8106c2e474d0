package model

/**
 * Interface with count attribute.
 */
interface Countable {

    /**
     * Return count value.
     */
    fun getCount(): Int

}
