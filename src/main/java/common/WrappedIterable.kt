package common

import kotlin.collections.IndexedValue as WrappedValue
import o.IndexedIterator as WrappedIterator

/**
 * Each iterator() call asks the factory for a new iterator, so the iterable can be walked more
 * than once.
 */
class WrappedIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<WrappedValue<out T>> {
    override fun iterator(): Iterator<WrappedValue<out T>> = WrappedIterator<T>(iteratorFactory())
}
