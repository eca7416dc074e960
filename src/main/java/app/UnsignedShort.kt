package app

@JvmInline
value class UnsignedShort(private val data: Short) : Comparable<UnsignedShort> {
    // Both values are compared as unsigned 16-bit numbers
    override fun compareTo(other: UnsignedShort): Int = (this.data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    /**
     * Masking with 0xFFFF prints a stored -1 as 65535, not as a negative number.
     */
    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    companion object
}
