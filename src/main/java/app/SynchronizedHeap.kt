/*
 * Keeps a min-heap in an array where each node stores its owning heap and its slot, which lets
 * remove locate a node directly before restoring heap order. Only peek, poll and remove take the
 * heap's monitor; add, root and removeAt run without locking.
 */
package app

/** Binary min-heap of nodes that keep their own index; peek, poll and remove lock on the heap. */
internal open class SynchronizedHeap<T>
where T : HeapNode, T : Comparable<in T> {
    /**
     * Created lazily by grow with four slots and doubled when full; slots at index size and beyond
     * are null.
     */
    private var heap: Array<T?>? = null
    /**
     * Volatile, so size and isEmpty read without the lock still see the latest write.
     */
    @Volatile
    private var _size = 0
    private fun setSize(value: Int) {
        _size = value
    }
    val size: Int get() = _size
    val isEmpty: Boolean get() = size == 0
    fun peek(): T? {
        synchronized(this) { return root() }
    }

    fun poll(): T? {
        synchronized(this) { return if (size > 0) removeAt(0) else null }
    }

    fun remove(node: T): Boolean {
        synchronized(this) {
            // A node whose heap is null is in no heap, so remove returns false without touching
            // the array.
            if (node.getHeap() != null) {
                val index = node.getIndex()
                if (DebugSettings.areAssertionsEnabled() && index < 0) throw AssertionError()
                removeAt(index)
                return true
            }
            return false
        }
    }

    fun root(): T? {
        val heap = heap ?: return null
        return heap[0]
    }

    fun removeAt(index:Int): T? {
        if (DebugSettings.areAssertionsEnabled() && size <= 0) throw AssertionError()
        val heap = heap!!
        setSize(size - 1)
        // The last element fills the vacated slot and may be smaller than its new parent, so it
        // sifts up or down; e.g. size 5 and index 1: size becomes 4, slots 1 and 4 swap, then slot
        // 1 is compared with slot 0.
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            if (index > 0 && heap[index]!! < heap[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else
                siftDown(index)
        }
        // After the swap the removed node sits in the old last slot, which is cleared, and the
        // node's heap and index are reset.
        val result = heap[size]!!
        if (DebugSettings.areAssertionsEnabled() && result.getHeap() !== this) throw AssertionError()
        result.setHeap(null)
        result.setIndex(-1)
        heap[size] = null
        return result
    }

    fun add(node: T) {
        if (DebugSettings.areAssertionsEnabled() && node.getHeap() != null) throw AssertionError()
        node.setHeap(this)
        // grow runs before size is incremented, so the array doubles when size equals capacity;
        // the fifth add copies 4 slots into 8.
        val heap = grow()
        setSize(size + 1)
        heap[size - 1] = node
        node.setIndex(size - 1)
        siftUp(size - 1)
    }

    private fun siftUp(start: Int) {
        var i = start
        while (i > 0) {
            val heap = heap!!
            val parent = (i - 1) / 2
            // The climb stops at an equal parent, so equal keys are not swapped.
            if (heap[parent]!! <= heap[i]!!) return
            swap(i, parent)
            i = parent
        }
    }

    private fun siftDown(start: Int) {
        var index = start
        while (true) {
            var i = 2 * index + 1
            if (i >= size) break
            val heap = heap!!
            // Picks the smaller of the two children at 2*index+1 and 2*index+2.
            if (i + 1 < size && heap[i + 1]!! < heap[i]!!)
                i++
            if (heap[index]!! > heap[i]!!)
                swap(index, i)
            else
                break
            index = i
        }
    }

    private fun grow(): Array<T?> {
        val value = heap
        if (value == null) {
            val answer = arrayOfNulls<HeapNode>(4)
            heap = answer as Array<T?>
            return answer
        } else if (size >= value.size) {
            val answer = value.copyOf(size * 2)
            heap = answer
            return answer
        } else
            return value
    }

    /**
     * The array slots and the nodes' stored indices change together, so getIndex stays accurate
     * for remove.
     */
    private fun swap(i: Int, j: Int) {
        val heap = heap!!
        val ti = heap[j]!!
        val tj = heap[i]!!
        heap[i] = ti
        heap[j] = tj
        ti.setIndex(i)
        tj.setIndex(j)
    }
}
