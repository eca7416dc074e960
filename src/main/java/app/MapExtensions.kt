package app

import java.util.NoSuchElementException

/**
 * Returns the value for [key], throwing a NoSuchElementException when the key is absent.
 * A null value stored under a present key is returned as is.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K, V>.getValueOrThrow(key: K): V {
    // A map with its own default supplies the value itself
    if (this is DefaultingMap<*, *>) return (this as DefaultingMap<K, V>).getValueOrDefault(key)
    val value = this[key]
    // A null value alone is ambiguous; containsKey separates a stored null from a missing key.
    if (value == null && !this.containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    // Unchecked cast so a legitimately stored null passes through for nullable V.
    return value as V
}
