/*
 * Yields integers from start to endInclusive, moving by step and stopping once endInclusive has
 * been returned. For example, 1, 5 and 2 give 1, 3, 5.
 */
package o

import java.util.NoSuchElementException

class IntStepIterator(start: Int, endInclusive: Int, private val step: Int) : IntIterator() {
    private var hasMore =
            if (step > 0) start <= endInclusive else start >= endInclusive
    private val finalElement = endInclusive
    /**
     * When the range is empty, nextValue starts at finalElement, so the first nextInt call throws.
     */
    private var nextValue = if (hasMore) start else finalElement

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextInt(): Int {
        val next = nextValue
        if (next == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextValue += step
        }
        return next
    }
}
