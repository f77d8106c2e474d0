/*
 * Declares an empty object with no members or state.
 */
package util.delegate

object Defaults {

}
