package o

/**
 * Ordering treats the stored bits as unsigned, so a negative value sorts above every non-negative
 * one.
 */
inline class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    override fun compareTo(other: UnsignedLong) =
        UnsignedNumbers.compareUnsigned(value, other.value)

    override fun toString(): String = UnsignedNumbers.toUnsignedString(value)

    companion object
}
