/*
 * Adapts Iterator<Byte> so next() returns whatever byte subclasses supply through currentByte().
 */
package o

abstract class NextByteIterator : Iterator<Byte> {
    override fun next() = nextByte()

    fun nextByte(): Byte = currentByte()

    abstract fun currentByte(): Byte
}
