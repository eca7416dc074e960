/*
 * Static helpers: a comparison that puts null first and treats identical references as equal, and
 * a natural-order comparator made by casting NaturalOrder.
 */
package o

import java.util.Comparator

open class ValueComparisons {
    companion object {
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
    
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }
        
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun <T : Comparable<T>> comparator(): Comparator<T> =
			NaturalOrder as Comparator<T>
		
    }
}
