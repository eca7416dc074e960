/*
 * Wraps an IntArray as a Collection of UInt with indexed get and set. Each value is converted by
 * reinterpreting its 32 bits, so UInt values above Int.MAX_VALUE are stored as negative Ints; for
 * example, 4294967295u is stored as -1.
 */
package o

import kotlin.collections.UIntIterator

public inline class UIntArray @PublishedApi internal constructor(
    @PublishedApi
    internal val storage: IntArray
) : Collection<UInt> {
    /** Creates an array of the given [size] with all elements set to zero. */
    public constructor(size: Int) : this(IntArray(size))

    public operator fun get(index: Int): UInt = storage[index].toUInt()

    public operator fun set(index: Int, value: UInt) {
        storage[index] = value.toInt()
    }

    public override val size: Int get() = storage.size

    public override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    public override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    public override fun isEmpty(): Boolean = storage.isEmpty()

    public override operator fun iterator(): Iterator<UInt> = StorageIterator(storage)

    private class StorageIterator(private val array: IntArray) : UIntIterator() {
        private var index = 0

        override fun hasNext() = index < array.size

        override fun nextUInt(): UInt {
            // Throws once the iterator is exhausted, with the index as the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUInt()
        }
    }
}
