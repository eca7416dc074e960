/*
 * Presents a ShortArray as a read-only Collection of UnsignedShort. Membership checks compare each
 * element's raw value against the stored shorts, and iteration wraps each short on the fly.
 */
package app

import java.util.NoSuchElementException

@JvmInline
public value class UShortCollection(private val storage: ShortArray) : Collection<UnsignedShort> {
    override fun contains(element: UnsignedShort): Boolean = storage.contains(element.value)

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    private class StorageIterator(
        private val array: ShortArray
    ) : UnsignedShortIterator() {
        private var index = 0
        override fun hasNext(): Boolean = index < array.size
        // Past the end this throws NoSuchElementException carrying the index that failed.
        override fun nextUnsignedShort(): UnsignedShort = if (index < array.size) UnsignedShort(array[index++]) else throw NoSuchElementException(index.toString())
    }

    override fun iterator(): Iterator<UnsignedShort> = StorageIterator(storage)

    /**
     * Any element that is not an UnsignedShort makes the result false; an empty argument returns
     * true.
     */
    override fun containsAll(elements: Collection<UnsignedShort>): Boolean = (elements as Collection<*>).all { it is UnsignedShort && storage.contains(it.value) }

    public override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"
}
