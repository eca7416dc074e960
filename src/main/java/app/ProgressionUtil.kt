@file:JvmName("ProgressionUtil")

package app

// Helpers for computing the last element of an arithmetic progression.

private fun positiveMod(a: Int, b: Int): Int = a % b + if (a % b >= 0) 0 else b

/**
 * Kotlin's % keeps the dividend's sign, so a negative remainder is shifted up by b; for example
 * positiveMod(-7, 3) is -1 + 3 = 2.
 */
private fun positiveMod(a: Long, b: Long): Long = a % b + if (a % b >= 0) 0L else b

/**
 * Both operands are reduced before subtracting so the difference stays within (-c, c) and cannot
 * overflow; the result is in [0, c).
 */
private fun positiveModDiff(a: Int, b: Int, c: Int): Int = positiveMod(positiveMod(a, c) - positiveMod(b, c), c)

private fun positiveModDiff(a: Long, b: Long, c: Long): Long = positiveMod(
    positiveMod(a, c) - positiveMod(b, c),
    c
)

/**
 * Calculates the final element of a progression that is ended by the `end` value so that:
 *
 * * if the end value needs to be decremented it is decremented by a multiple of `step`.
 * * if the end value needs to be incremented it is incremented by a multiple of `step`.
 */
@PublishedApi
internal fun progressionLastInt(start: Int,
                                end: Int,
                                step: Int): Int = when {
    // When end is past start, it is pulled back onto the grid start + k*step; for example start 1,
    // end 10, step 4 gives 10 - ((10-1) mod 4) = 9.
    step > 0 -> { if (start >= end) end else end - positiveModDiff(end, start, step) }
    // A negative step mirrors this, so start 10, end 1, step -4 gives 1 + ((10-1) mod 4) = 2; an
    // empty range returns end unchanged.
    step < 0 -> { if (start <= end) end else end + positiveModDiff(start, end, -step) }
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Calculates the final element of a progression that is ended by the `end` value so that:
 *
 * * if the end value needs to be decremented it is decremented by a multiple of `step`.
 * * if the end value needs to be incremented it is incremented by a multiple of `step`.
 */
@PublishedApi
internal fun progressionLastLong(start: Long,
                                 end: Long,
                                 step: Long): Long = when {
    // Long version of the same rule, so ranges whose differences exceed Int can use it.
    step > 0 -> { if (start >= end) end else end - positiveModDiff(end, start, step) }
    step < 0 -> { if (start <= end) end else end + positiveModDiff(start, end, -step) }
    else -> throw IllegalArgumentException("Step is zero.")
}
