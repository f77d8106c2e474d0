/*
 * Extension helpers on d_2 that cast the receiver to h_2 and select members from it by simple
 * predicates.
 */
package app.reflection

import ji.d_2
import ji.g_2
import ji.m_2
import mi.f_2
import mi.h_2
import mi.j_2
import si.l_2

@Suppress("UNCHECKED_CAST")
fun <T : Any> d_2<T>.getMemberProperties(): Collection<m_2<T, *>> =
    (this as h_2<T>).Y().i().g().filter { property ->
        property.isNotExtension() && property is m_2<*, *>
    } as Collection<m_2<T, *>>


/**
 * Returns the first X() element whose Q() reports L() as true, or null when none does.
 */
fun <T : Any> d_2<T>.getPrimaryConstructor(): g_2<T>? =
    (this as h_2<T>).X().find { constructor ->
        ((constructor as j_2).Q() as l_2).L()
    }


private fun f_2<*>.isExtension() = this.Q().w0() != null

private fun f_2<*>.isNotExtension() = !isExtension()
