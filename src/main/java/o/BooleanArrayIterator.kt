/*
 * Walks a BooleanArray from front to back; reading past the end throws NoSuchElementException and
 * leaves the index where it was.
 */
package o

import java.util.NoSuchElementException

private class BooleanArrayIterator(private val array: BooleanArray) : BooleanIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextBoolean() =
            try {
                array[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                throw NoSuchElementException(e.message)
            }
}
