package o

/**
 * A cyclical queue that grows to accommodate new elements. Allows poll() and add().
 */
open class ObjectQueue<T : Any> {
    /**
     * Capacity must stay a power of two, since indices wrap by masking with size - 1.
     */
    private var elements = arrayOfNulls<Any>(16)
    /**
     * The index of the element that will be returned by the next call to poll().
     */
    private var head = 0
    /**
     * The index at which the next element should be added.
     */
    private var tail = 0

    fun isEmpty(): Boolean {
        return head == tail
    }

    /**
     * Add [element] to the end of the queue. Adjusts the capacity of the internal array if
     * necessary.
     */
    fun add(element: T) {
        elements[tail] = element
        // For example, with size 16, index 15 becomes (16 and 15) = 0.
        tail = tail + 1 and elements.size - 1
        // A full array makes tail equal head, which would read as empty, so it grows right away.
        if (tail == head) {
            grow()
        }
    }

    /**
     * Return the next element in the queue, if any exists.
     */
    fun poll(): T? {
        if (head == tail) {
            return null
        }
        val result = elements[head]
        elements[head] = null
        head = head + 1 and elements.size - 1
        return result as T
    }

    /**
     * Double the capacity of [elements] and reset [head] and [tail].
     */
    private fun grow() {
        val oldLength = elements.size
        val newLength = oldLength * 2
        val newElements = arrayOfNulls<Any>(newLength)
        // Copies head..end first, then 0..head after it, so the queue order starts at index zero.
        elements.copyInto(newElements, 0, head, oldLength)
        elements.copyInto(newElements, oldLength - head, 0, head)
        elements = newElements
        head = 0
        tail = oldLength
    }
}
