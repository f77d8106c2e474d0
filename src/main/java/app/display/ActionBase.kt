/*
 * Lets subclasses build action strings by appending a suffix to a package name, with no separator
 * added.
 */
package app.display

open class ActionBase {
    /** Returns [packageName] followed by [suffix], e.g. "com.example.player" + ".action.NEXT". */
    protected fun buildAction(packageName: String, suffix: String): String = packageName + suffix
}
