/*
 * Presents a byte array as a read-only collection of UnsignedByte values, wrapping each stored
 * byte as it is iterated. Membership tests compare an element's data with the stored bytes, and
 * the hash is taken from the array's contents.
 */
package core

import java.util.NoSuchElementException

class UnsignedByteArray(private val value: ByteArray) : Collection<UnsignedByte> {
    override fun contains(element: UnsignedByte): Boolean {
        return value.contains(element.data)
    }
    override fun containsAll(elements: Collection<UnsignedByte>): Boolean {
        return elementsIn(value, elements)
    }
    override fun isEmpty(): Boolean {
        return value.isEmpty()
    }
    override fun iterator(): Iterator<UnsignedByte> {
        return iteratorOf(value)
    }
    override val size: Int
        get() = value.size
    /**
     * Returns the backing array itself, so writes to it change this collection.
     */
    fun value(): ByteArray {
        return value
    }
    override fun equals(other: Any?): Boolean {
        return other is UnsignedByteArray && value == other.value()
    }
    override fun hashCode(): Int {
        return value.contentHashCode()
    }
    override fun toString(): String {
        return "UByteArray(storage=${value.contentToString()})"
    }
    private class ByteIter constructor(private val value: ByteArray) : UnsignedByteIterator() {
        private var index = 0
        override fun hasNext(): Boolean {
            return index < value.size
        }
        override fun nextUnsignedByte(): UnsignedByte {
            // Past the end, it throws with the failing index as the message.
            if (index < value.size) {
                return UnsignedByte(value[index++])
            } else {
                throw NoSuchElementException(index.toString())
            }
        }
    }
    companion object {
        /**
         * An empty needle collection counts as contained, and any element that is not an
         * UnsignedByte makes the result false.
         */
        private fun elementsIn(haystack: ByteArray, needles: Collection<UnsignedByte>): Boolean {
            if (needles.isEmpty()) return true
            return (needles as Collection<*>).all { element ->
                element is UnsignedByte && haystack.contains(element.data)
            }
        }
        fun iteratorOf(value: ByteArray): Iterator<UnsignedByte> {
            return ByteIter(value)
        }
    }
}
