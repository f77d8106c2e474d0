/*
 * Wraps an IllegalAccessException in an Exception subclass, keeping it as the cause.
 */
package app.reflection

class ReflectionAccessException(
    cause: IllegalAccessException
) : Exception(cause)
