package o

/**
 * The stdlib's LongProgression under the name o.ClosedLongRange extends, its bounds read as first() and last():
 * the served progression from start towards endInclusive by step.
 */
open class LongProgression(start: Long, endInclusive: Long, step: Long) {
    private val progression = kotlin.ranges.LongProgression.fromClosedRange(start, endInclusive, step)

    fun first(): Long = progression.first

    fun last(): Long = progression.last

    open fun isEmpty(): Boolean = progression.isEmpty()
}
