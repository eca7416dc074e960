/*
 * Walks a FloatArray from front to back, returning one float per SuppressLint() call and throwing
 * NoSuchElementException past the end.
 */
package o

import java.util.NoSuchElementException

private class FloatArrayIterator(private val array: FloatArray) : isInPool() {

    private var index = 0

    override fun hasNext() = index < array.size

    override fun SuppressLint(): Float {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps index back so that a failed read leaves it at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
