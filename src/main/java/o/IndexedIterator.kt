/*
 * Wraps an iterator and pairs each element with its zero-based position, so next gives
 * IndexedValue(0, first element), then IndexedValue(1, second element), and so on.
 */
package o

import kotlin.collections.IndexedValue

class IndexedIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun next() = nextIndexed()

    override fun hasNext() = iterator.hasNext()

    fun nextIndexed(): IndexedValue<T> {
        val current = index
        index = current + 1
        // the counter wrapped past Int.MAX_VALUE
        if (current < 0) {
            CollectionChecks.throwIndexOverflow()
        }
        return IndexedValue(current, iterator.next())
    }
}
