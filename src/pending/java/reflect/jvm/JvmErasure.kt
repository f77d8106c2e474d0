/*
 * Reduces a classifier or type to a KClass: a class stands for itself; a type parameter takes its
 * first class bound, else its first bound, else Any, recursing through bounds that are type
 * parameters.
 */
package reflect.jvm

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

fun KClassifier.jvmErasure(): KClass<*> = when (val classifier = this) {
        is KClass<*> -> classifier
        is KTypeParameter -> {
            // prefer the first bound that is a class, not an interface or annotation
            val bound = classifier.upperBounds.firstOrNull {
                // Bounds whose descriptor is not an si.e_2 fail this filter.
                val descriptor = (it as mi.v_2).m().V0().y() as? si.e_2
                descriptor != null && descriptor.n() != si.f_2.INTERFACE && descriptor.n() != si.f_2.ANNOTATION_CLASS
            } ?: classifier.upperBounds.firstOrNull()
            bound?.jvmErasure() ?: Any::class
        }
        else -> throw mi.y_2("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type without a classifier throws the same mi.y_2 as an unsupported classifier.
 */
fun KType.jvmErasure(): KClass<*> = this.classifier?.jvmErasure()
    ?: throw mi.y_2("Cannot calculate JVM erasure for type: $this")
