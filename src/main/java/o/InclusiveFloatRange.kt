/*
 * Closed float range with inclusive ends. A range is empty when start is not <= end, which also
 * covers a NaN bound. All empty ranges are equal and hash to -1, so 2..1 equals 5..0.
 */
package o

internal class InclusiveFloatRange(override val start: Float, override val endInclusive: Float
    ) : ClosedRange<Float> {

        override fun contains(value: Float): Boolean = value >= start && value <= endInclusive

        override fun isEmpty(): Boolean = !(start <= endInclusive)

        public override fun equals(other: Any?): Boolean {
            return other is InclusiveFloatRange && (isEmpty() && other.isEmpty() ||
                    start == other.start &&
                    endInclusive == other.endInclusive)
        }

        public override fun hashCode(): Int {
            return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
        }

        public override fun toString(): String = "$start..$endInclusive"
}
