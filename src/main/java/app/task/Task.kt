/*
 * Declares only the contract: a non-null result of any type and a no-argument execute() that
 * returns nothing.
 */
package app.task

/** A loaded ad held for its container: result is the ad, execute() releases it. */
interface Task {
    val result: Any

    fun execute()
}
