package o

/** The stdlib's ClosedRange under the name o.ClosedLongRange implements: the values from start to endInclusive. */
interface BoundedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    fun isEmpty(): Boolean
}
