@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 */
fun <T> Set<T>.minusElements(elements: Iterable<T>): Set<T> {
    val elementList = elements.convertToSetForSetOperationWith(this)
    // Nothing to remove, so a copy of the receiver comes back and callers never get the receiver
    // itself.
    if (elementList.isEmpty()) return this.toSet()
    // A non-set argument is handled by removeAll on a copy; a set argument is probed with contains
    // for each element of this set, so a large receiver avoids repeated scans.
    if (elementList !is Set<T>) {
        val result = java.util.LinkedHashSet<T>(this)
        result.removeAll(elementList)
        return result
    } else {
        val result = java.util.LinkedHashSet<T>()
        for (element in this) if (!elementList.contains(element)) result.add(element)
        return result
    }
}

/**
 * Returns a set containing all elements of the original set and the given [element].
 */
fun <T> Set<T>.plusElement(element: T): Set<T> {
    // Sized for one extra element so adding it needs no rehash.
    val result = java.util.LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

/**
 * Returns a set containing all elements of the original set and the given [elements].
 */
fun <T> Set<T>.plusElements(elements: Iterable<T>): Set<T> {
    // Without a known size for the added elements, room for twice the original set is reserved
    val result = java.util.LinkedHashSet<T>(mapCapacity(
        elements.collectionSizeOrNull()?.let { this.size + it } ?: this.size * 2
    ))
    result.addAll(this)
    // Duplicates already in the receiver are ignored and the first insertion order is kept.
    result.addAll(elements)
    return result
}
