/*
 * Represents a step-1 closed Long range, with its bounds, membership test, equality and hashing
 * all derived from first() and last().
 */
package o

internal class ClosedLongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), BoundedRange<Long> {
    override val endInclusive: Long get() = last()
    override val start: Long get() = first()

    fun contains(value: Long): Boolean = first() <= value && value <= last()
    override fun isEmpty(): Boolean = first() > last()

    /**
     * All empty ranges are equal whatever their bounds, so 5..1 equals 9..0.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClosedLongRange &&
                ((isEmpty() && other.isEmpty()) ||
                        (first() == other.first() && last() == other.last()))
    }

    override fun hashCode(): Int {
        if (isEmpty()) return -1
        // Folds the high and low halves of each Long, so 1..3 gives 31*1+3 = 34.
        val result1 = 31 * (first() xor (first() ushr 32)) + (last() xor (last() ushr 32))
        return result1.toInt()
    }

    override fun toString(): String = "${first()}..${last()}"

    companion object {
        private val EMPTY = ClosedLongRange(1, 0)
    }
}
