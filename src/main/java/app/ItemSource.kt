/*
 * Describes a source of items that can be iterated over.
 */
package app

interface ItemSource<T> {
    /**
     * Because this is an operator, an ItemSource can be used directly in a for-in loop.
     */
    operator fun iterator(): kotlin.collections.Iterator<T>
}
