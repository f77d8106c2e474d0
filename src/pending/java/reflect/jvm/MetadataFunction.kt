/*
 * Rebuilds a KFunction for a function object from the Metadata annotation on its class, giving
 * null when the annotation is missing or its d1 data is empty.
 */
package reflect.jvm

import kotlin.reflect.KFunction

fun <R> Function<R>.functionFromMetadata(): KFunction<R>? {
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    if (metadata.d1.isEmpty()) return null
    val (nameResolver, proto) = qj.g_2.j(metadata.d1, metadata.d2)
    val metadataVersion = qj.e_2(metadata.mv, metadata.xi and 0x8 != 0)
    val descriptor = mi.g0_2.h(
        javaClass, proto,
        nameResolver, oj.g_2(proto.e0()),
        metadataVersion, fk.v_2::j
    )
    @Suppress("UNCHECKED_CAST")
    val function = mi.j_2(mi.b_2.q, descriptor) as KFunction<R>
    return function
}
