package core

/**
 * An iterator over [UnsignedByte]s; subclasses give each element through [nextUnsignedByte].
 */
abstract class UnsignedByteIterator : Iterator<UnsignedByte> {
    final override fun next(): UnsignedByte = nextUnsignedByte()

    abstract fun nextUnsignedByte(): UnsignedByte
}
