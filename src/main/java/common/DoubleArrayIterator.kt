/*
 * Walks a DoubleArray from first to last element as a DoubleIterator.
 */
package common

import java.util.NoSuchElementException

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a call past the end leaves the index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
