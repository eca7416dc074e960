/*
 * A comparable value source that can also test whether a given value passes.
 */
package app

interface ComparableFilter<T : Comparable<T>> : ComparableSource<T> {
    fun accepts(value: T): Boolean
}
