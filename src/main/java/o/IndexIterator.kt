/*
 * Yields UInt values built from Int indices that subclasses compute, and refuses removal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

internal abstract class IndexIterator : MutableIterator<UInt> {
    /**
     * The Int's bits are reinterpreted, so an index of -1 becomes 4294967295.
     */
    override fun next() = UInt(nextIndex())
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    fun nextIndex(): Int = computeIndex()

    abstract fun computeIndex(): Int
}
