/*
 * Walks a ByteArray from front to back. Each value() call returns one byte, and reading past the
 * end throws NoSuchElementException.
 */
package o

import java.util.NoSuchElementException

private class ByteArrayIterator(private val array: ByteArray) : displayReadableRows() {

    private var index = 0

    override fun hasNext() = index < array.size

    override fun value(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that a failed read leaves index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
