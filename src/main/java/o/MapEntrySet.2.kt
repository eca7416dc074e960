/*
 * Routes set membership and removal through hooks: contains goes through containsEntry to the
 * abstract isEntryInMap, and remove goes through the open removeEntry to the base class removal.
 */
package o

import kotlin.collections.Map.Entry

/** Entry set whose membership checks are delegated to [isEntryInMap]. */
abstract class MapEntrySet<E : Entry<K, V>, K, V> : AbstractEntrySet<E>() {

    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun isEntryInMap(entry: Entry<K, V>): Boolean

    fun containsEntry(element: E): Boolean {
        return isEntryInMap(element)
    }

    @Suppress("UNCHECKED_CAST")
    open fun removeEntry(entry: Entry<*, *>): Boolean {
        // Because of erasure the cast to E is not checked here, so an entry of another type is
        // passed on unchanged.
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
