package o

/**
 * A read-only map that can also look up the value for a key directly.
 */
interface LookupMap<K, out V> : Map<K, V> {
    /**
     * Returns the value for the given key.
     */
    fun lookup(key: K): V
}
