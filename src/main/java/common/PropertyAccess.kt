/*
 * Top-level shorthands that pass each call unchanged to TypedProperties or RawProperties, so
 * callers need no object prefix.
 */
package common

fun getLong(s: String?, l: Long, l1: Long, l2: Long): Long = TypedProperties.getLong(s, l, l1, l2)

fun getBoolean(s: String?, z: Boolean): Boolean = TypedProperties.getBoolean(s, z)

fun getInt(s: String?, i: Int, i1: Int, i2: Int): Int = TypedProperties.getInt(s, i, i1, i2)

fun getString(s: String?): String = RawProperties.getString(s)

fun getInt():Int {
    return RawProperties.getCount()
}
