/*
 * Compares two object arrays element by element, going into nested object arrays and comparing
 * primitive and unsigned arrays by content rather than by reference. The method settles identity
 * and null cases first, then length, then walks the indexes in order and returns false at the
 * first mismatch. Any element that is not one of the recognised array types falls back to ==.
 */
package o

import java.util.Arrays

open class ArrayEquality : ArrayEqualityBase() {

    companion object {

        @JvmStatic
        fun <T> deepEquals(os: Array<out T>?, os1: Array<out T>?): Boolean {

            // The same reference, including both arguments being null, is equal without any scan.
            if (os === os1) {
                return true
            }
            // At this point exactly one side is null, because the both-null case returned above.
            if (os == null || os1 == null) {
                return false
            }

            val length = os.size
            // Arrays of different length never match; for example, sizes 3 and 4 return false
            // before any element is read.
            if (os1.size != length) {
                return false
            }

            for (i in 0 until length) {
                val o1 = os[i]
                val o2 = os1[i]
                // Identical or both-null elements match and skip every type check below.
                if (o1 === o2) {
                    continue
                }
                if (o1 == null || o2 == null) {
                    return false
                }
                // Nested object arrays recurse, so [[1,2],[3]] matches another [[1,2],[3]] even
                // when the inner arrays are distinct objects.
                if (o1 is Array<*> && o2 is Array<*>) {
                    if (!deepEquals(o1, o2)) {
                        return false
                    }
                } else if (o1 is ByteArray && o2 is ByteArray) {
                    // Primitive arrays match only an array of the same primitive type; a ByteArray
                    // against an IntArray passes every branch and reaches the final != check.
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is ShortArray && o2 is ShortArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is IntArray && o2 is IntArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is LongArray && o2 is LongArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is FloatArray && o2 is FloatArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is DoubleArray && o2 is DoubleArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is CharArray && o2 is CharArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is BooleanArray && o2 is BooleanArray) {
                    if (!Arrays.equals(o1, o2)) {
                        return false
                    }
                } else if (o1 is UnsignedByteArray && o2 is UnsignedByteArray) {
                    // Unsigned arrays are compared by passing each side's storage() result to
                    // UnsignedArrays.contentEquals.
                    if (!UnsignedArrays.contentEquals(o1.storage(), o2.storage())) {
                        return false
                    }
                } else if (o1 is UnsignedShortArray && o2 is UnsignedShortArray) {
                    if (!UnsignedArrays.contentEquals(
                            o1.storage(),
                            o2.storage()
                        )
                    ) {
                        return false
                    }
                } else if (o1 is UnsignedIntArray && o2 is UnsignedIntArray) {
                    if (!UnsignedArrays.contentEquals(o1.storage(), o2.storage())) {
                        return false
                    }
                } else if (o1 is UnsignedLongArray && o2 is UnsignedLongArray) {
                    if (!UnsignedArrays.contentEquals(o1.storage(), o2.storage())) {
                        return false
                    }
                } else if (o1 != o2) {
                    return false
                }
            }
            // Reached only when every index matched, which includes two empty arrays.
            return true
        }
    }
}
