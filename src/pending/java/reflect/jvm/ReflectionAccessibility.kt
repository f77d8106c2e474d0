/*
 * Sets Java accessibility on the members behind a Kotlin callable, by kind; members that do not
 * resolve are skipped through null-safe calls, and any other callable throws.
 */
package reflect.jvm

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

fun KCallable<*>.setCallableAccessible(accessible: Boolean) {
    // Order matters: KMutableProperty must be tested before KProperty, which it extends, or its
    // setter would be skipped.
    when (this) {
        is KMutableProperty<*> -> {
            javaField()?.isAccessible = accessible
            javaGetter()?.isAccessible = accessible
            javaSetter()?.isAccessible = accessible
        }
        is KProperty<*> -> {
            javaField()?.isAccessible = accessible
            javaGetter()?.isAccessible = accessible
        }
        is KProperty.Getter<*> -> {
            property.javaField()?.isAccessible = accessible
            javaMethod()?.isAccessible = accessible
        }
        is KMutableProperty.Setter<*> -> {
            property.javaField()?.isAccessible = accessible
            javaMethod()?.isAccessible = accessible
        }
        is KFunction<*> -> {
            javaMethod()?.isAccessible = accessible
            // the default caller's member is always made accessible
            (mi.g0_2.b(this)?.P()?.b() as? AccessibleObject)?.isAccessible = true
            // A constructor resolves here; for one, javaMethod above gives null.
            javaConstructor()?.isAccessible = accessible
        }
        else ->
            throw UnsupportedOperationException("Unknown callable: $this (${javaClass})")
    }
}
