/*
 * Iterates values paired with their indices, getting a fresh iterator from the factory on each
 * call.
 */
package common

import o.IndexedIterator as WrappedIterator

class WrappedIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<out T>> {
    override fun iterator(): Iterator<IndexedValue<out T>> = WrappedIterator<T>(iteratorFactory())
}
