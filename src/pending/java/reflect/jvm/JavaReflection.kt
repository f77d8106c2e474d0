/*
 * Maps Kotlin reflection objects to Java ones. javaGetter and javaSetter reuse javaMethod on the
 * property's accessor; javaConstructor and javaMethod share one lookup chain and differ only in
 * their target type, giving null when the cast does not match.
 */
package reflect.jvm

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType

fun <T> KFunction<T>.javaConstructor(): Constructor<T>? = mi.g0_2.b(this)?.N()?.b() as? Constructor<T>

fun KProperty<*>.javaField(): Field? = mi.g0_2.d(this)?.Y()

fun KProperty<*>.javaGetter(): Method? = getter.javaMethod()

fun KFunction<*>.javaMethod(): Method? = mi.g0_2.b(this)?.N()?.b() as? Method

fun KMutableProperty<*>.javaSetter(): Method? = setter.javaMethod()

fun KType.javaType(): Type = (this as mi.v_2).A() ?: ji.u_2.f(this)
