package app

/**
 * Iterator whose hasNext may suspend, while next never does.
 */
public interface SuspendingIterator<E> {

    /**
     * Call only after hasNext has returned true.
     */
    fun next(): E

    suspend fun hasNext(): Boolean
}
