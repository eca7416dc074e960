/*
 * Compares values through their own compareTo, and reversed() returns the ReverseNaturalOrder
 * object.
 */
package o

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
