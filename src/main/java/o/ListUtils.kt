package o

class ListUtils : CollectionUtils() {
    companion object {
        /**
         * Reverses elements of the list in-place.
         */
        @JvmStatic
        fun <T> MutableList<T>.reverseInPlace() {
            // Mutates the receiver; the list must support set().
            java.util.Collections.reverse(this)
        }
    }
}

abstract class DoubleValueIterator : Iterator<Double> {
    /**
     * Delegates to nextValue(); the result is boxed as Double.
     */
    override fun next() = nextValue()
    abstract fun nextValue() : Double
}

/**
 * Represents a value with the index of it in a collection.
 */
public typealias IndexedValue<T> = kotlin.collections.IndexedValue<T>
