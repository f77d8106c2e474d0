/*
 * Declares an open internal subclass of AbstractFileHelper that adds no members.
 */
package app.io

internal open class DefaultFileHelper : AbstractFileHelper()
