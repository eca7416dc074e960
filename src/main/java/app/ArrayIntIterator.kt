/*
 * Wraps an IntArray as an unboxed IntIterator; reading past the end undoes the index increment and
 * rethrows as NoSuchElementException, so hasNext keeps answering false.
 */
package app

import java.util.NoSuchElementException

private class ArrayIntIterator(private val array: IntArray) : IntIterator() {

    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
