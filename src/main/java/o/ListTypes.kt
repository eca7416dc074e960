package o

import kotlin.reflect.full.allSupertypes

internal object ListTypes {
    /** Checks whether one of the list's runtime supertypes is Kotlin's MutableList. */
    @JvmStatic
    fun List<*>.isMutable(): Boolean {
        // Compares rendered type names, so it depends on how Kotlin reflection prints MutableList.
        return this::class.allSupertypes.any { supertype ->
            supertype.toString() == "kotlin.collections.MutableList<E>" }
    }
}
