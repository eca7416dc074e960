package o

/**
 * Swaps the arguments to compareTo so the larger value sorts first; reversed() returns
 * NaturalOrder.
 */
internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
