/*
 * Supplies a stateless map that holds no entries: its size is zero, every lookup answers false or
 * null, and its key, value and entry views are the standard library's empty collections.
 */
package common

import java.io.Serializable

/**
 * Read-only map without entries, shared as a single instance.
 */
object EmptyReadOnlyMap : Map<Any?, Nothing>, Serializable {
    // Keeps the single instance when deserialized.
    private fun readResolve(): Any = EmptyReadOnlyMap

    /**
     * Any empty Map counts as equal, so comparing with emptyMap() or an empty HashMap gives true.
     */
    override fun equals(other: Any?): Boolean {
        return other is Map<*, *> && other.isEmpty()
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String = "{}"

    override val size: Int
        get() = 0

    override fun isEmpty(): Boolean = true

    override fun containsValue(value: Nothing): Boolean = false

    override fun containsKey(key: Any?): Boolean = false

    override operator fun get(key: Any?): Nothing? = null

    override val keys: Set<Any?>
        get() = emptySet()
    override val values: Collection<Nothing>
        get() = emptyList()
    override val entries: Set<Map.Entry<Any?, Nothing>>
        get() = emptySet()
}
