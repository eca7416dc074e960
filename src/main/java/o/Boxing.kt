/*
 * Converts primitive Boolean, Int, Long and Double values into their nullable boxed Kotlin types.
 */
package o

fun boxBoolean(value: Boolean): Boolean? = java.lang.Boolean.valueOf(value)

fun boxInt(value: Int): Int? = java.lang.Integer(value) as Int?

fun boxLong(value: Long): Long? = java.lang.Long(value) as Long?

fun boxDouble(value: Double): Double? = java.lang.Double(value) as Double?
