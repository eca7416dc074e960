/*
 * A mutable set view of a MapBuilder's keys. Size, lookups, clear, removal and iteration all go to
 * the backing map, while add and addAll always throw UnsupportedOperationException. The file-level
 * suppressions let it refer to the standard library's internal MapBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package o

import kotlin.collections.builders.MapBuilder

class KeySet<E>(private val backing: MapBuilder<E, *>) :
    AbstractMutableSet<E>(), MutableSet<E> {
    override val size get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun clear() = backing.clear()

    override fun add(element: E): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException()

    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * The mutability check runs before any element is examined, even when elements is empty and
     * nothing would change.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
