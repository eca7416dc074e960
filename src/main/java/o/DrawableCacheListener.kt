/*
 * Receives each DrawableCacheEntry handed to it through add.
 */
package o

interface DrawableCacheListener {
    fun add(entry: DrawableCacheEntry)
}
