@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

public fun <T> emptySetOf(): Set<T> = EmptySet

/**
 * Returns a set of all specified elements.
 *
 * The elements of the set are iterated in the order they were specified.
 *
 */

public fun <T> setOfElements(vararg elements: T): Set<T> {
    // Empty varargs reuse the shared EmptySet instead of allocating; otherwise toSet keeps
    // first-seen order and drops repeats.
    return if (elements.size > 0) elements.toSet() else emptySetOf()
}


public fun <T> hashSetOfElements(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet<T>(mapCapacity(elements.size)))

/**
 * Returns a new [LinkedHashSet] with all specified elements.
 *
 * The elements of the set are iterated in the order they were specified.
 *
 */

public fun <T> linkedSetOfElements(vararg elements: T): LinkedHashSet<T> =
    elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))

/**
 * Returns the shared empty set or a single-element set where the size allows it, otherwise this set.
 */
internal fun <T> Set<T>.normalizedSet(): Set<T> {
    // Returns a new one-element set for size 1; sets of two or more are returned as is, not
    // copied.
    return when (this.size) {
        0 -> emptySetOf()
        1 -> setOf(iterator().next())
        else -> this
    }
}
