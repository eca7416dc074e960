/*
 * Walks a long progression from first toward last by step, yielding last itself before stopping.
 */
package o

import java.util.NoSuchElementException

class LongProgressionIterator(
    first: Long,
    last: Long,
    private val step: Long
) : LongIterator() {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Reaching finalElement ends iteration; an empty progression parks next there, so the
        // following call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
