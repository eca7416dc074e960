/*
 * A mutable set stored as the keys of a MapBuilder. Element operations map onto key operations,
 * and build() freezes the backing so the set can then be serialized through a proxy. The bulk
 * operations check mutability first and then fall back to AbstractMutableSet's per-element
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package o

import kotlin.collections.builders.MapBuilder
import kotlin.collections.builders.SerializedCollection
import java.io.NotSerializableException
import java.io.Serializable

class SetBuilder<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>(), Serializable, MutableSet<E> {

    constructor() : this(MapBuilder<E, Nothing>())

    constructor(initialCapacity: Int) : this(MapBuilder<E, Nothing>(initialCapacity))

    /**
     * Freezes the backing and returns this same instance without copying, so later changes go
     * through the now read-only backing.
     */
    fun build(): Set<E> {
        backing.build()
        return this
    }

    // Serialized through a proxy, only once the set has been built.
    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (backing.isReadOnly)
            return SerializedCollection(this, 1)
        else
            throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun clear() {
        backing.clear()
    }

    override fun add(element: E): Boolean {
        // A non-negative index from addKey counts as a change. A key already present is expected
        // to give a negative index, so add returns false.
        return backing.addKey(element) >= 0
    }

    override fun remove(element: E): Boolean {
        return backing.removeKey(element) >= 0
    }

    override fun iterator(): MutableIterator<E> {
        return backing.keysIterator()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Checking first means that even an empty collection on a built set is rejected, whereas
        // super.addAll alone would just return false without touching the backing.
        backing.checkIsMutable()
        val result = super.addAll(elements)
        return result
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        val result = super.removeAll(elements)
        return result
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        val result = super.retainAll(elements)
        return result
    }

}
