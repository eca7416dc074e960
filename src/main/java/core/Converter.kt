/*
 * Converts T values to V and can expose its Source counterpart.
 */
package core

interface Converter<T, V> : ValueHolder<V>, Mapping<T, V> {
    interface Source<T, V> : ValueHolder.Source<V>, Mapping<T, V>
    fun source(): Source<T, V>?
    fun convert(value: T): V
}
