/*
 * Wraps a Long read as unsigned for ordering and text, so -1 compares greatest.
 */
package o

inline class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    override fun compareTo(other: UnsignedLong) =
        java.lang.Long.compareUnsigned(value, other.value)

    override fun toString(): String = java.lang.Long.toUnsignedString(value)

    companion object
}
