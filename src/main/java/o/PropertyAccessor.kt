/*
 * Contract for reading and writing a V on a target T for a given Kotlin property.
 */
package o

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> {
    fun get(target: T, property: KProperty<*>): V
    fun set(target: T, property: KProperty<*>, value: V)
}
