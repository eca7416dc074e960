/*
 * Presents a MapBuilder's entries as a mutable set. Size, lookup, iteration, removal and clearing
 * go to the backing map, and adding an entry always throws UnsupportedOperationException. Bulk
 * removal and retention first call checkIsMutable on the map, then use the inherited set logic,
 * which removes through the delegated iterator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package o

import kotlin.collections.builders.MapBuilder

/**
 * Mutable entry view over MapBuilder; reads, removal and clearing go straight through to the map,
 * so changes on either side show on the other.
 */
class MapEntrySet<K, V>(private val backing: MapBuilder <K, V>): AbstractMutableSet<MutableMap.MutableEntry <K, V>>() {
    override val size: Int get() = backing.size

    override fun isEmpty() = backing.isEmpty()

    override fun contains(element: MutableMap.MutableEntry<K, V>) = backing.containsEntry(element)

    override fun add(element: MutableMap.MutableEntry<K, V>) = addEntry(element)

    fun addEntry(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override fun remove(element: MutableMap.MutableEntry<K, V>) = backing.removeEntry(element)

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = backing.entriesIterator()

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>) = backing.containsAllEntries(elements)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // This check runs up front, so a read-only map fails even when no entry matches and the
        // inherited loop would never remove anything.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
