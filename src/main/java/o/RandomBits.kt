package o

/**
 * Bit helpers for the random sources.
 */
object RandomBits {
    // Keeps the upper [bitCount] bits of [value], none when bitCount is zero.
    fun takeUpperBits(value: Int, bitCount: Int): Int = value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
