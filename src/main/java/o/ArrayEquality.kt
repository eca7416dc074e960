/*
 * Provides JVM-static equality checks for byte, short, int and long arrays, each delegating to
 * java.util.Arrays.equals, so two nulls are equal and one null is not.
 */
package o

import java.util.Arrays

open class ArrayEquality : ArraysSupport() {
    companion object {
        @JvmStatic
        fun arrayEquals(a1: ByteArray?, a2: ByteArray?) : Boolean = Arrays.equals(a1, a2)
        
        @JvmStatic
        fun arrayEquals(a1: ShortArray?, a2: ShortArray?) : Boolean = Arrays.equals(a1, a2)
        
        @JvmStatic
        fun arrayEquals(a1: IntArray?, a2: IntArray?) : Boolean = Arrays.equals(a1, a2)
        
        @JvmStatic
        fun arrayEquals(a1: LongArray?, a2: LongArray?) : Boolean = Arrays.equals(a1, a2)
        
    }
}
