package o

import kotlin.reflect.KProperty as PropertyDescriptor

/**
 * Reads and writes one described property on a target object.
 */
interface PropertyAccessor<T, V> {
    fun get(target: T, property: PropertyDescriptor<*>): V
    fun set(target: T, property: PropertyDescriptor<*>, value: V)
}
