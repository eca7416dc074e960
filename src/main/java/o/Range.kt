/*
 * Describes a closed interval of comparable values, with containment and emptiness checks.
 */
package o

interface Range<T : Comparable<T>> {

    val start: T

    val endInclusive: T

    fun contains(value: T) =
        value >= start && value <= endInclusive

    fun isEmpty() = start > endInclusive
}
