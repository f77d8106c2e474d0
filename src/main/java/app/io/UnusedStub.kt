/*
 * Declares an empty open internal class with no members or behavior.
 */
package app.io

internal open class UnusedStub
