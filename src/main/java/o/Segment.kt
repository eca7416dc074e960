package o

/**
 * Bytes held in segments: the segment arrays and, for each one, the offset where it ends.
 */
interface Segment {
    fun segments(): Array<ByteArray>

    fun offsets(): IntArray
}
