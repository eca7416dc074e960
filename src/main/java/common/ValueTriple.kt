package common

import java.io.Serializable

/**
 * Holds three values of types `A`, `B` and `C`.
 *
 * @property first the first value
 * @property second the second value
 * @property third the third value
 */
data class ValueTriple<out A, out B, out C>(public val first: A, public val second: B, public val third: C) : Serializable {
    /**
     * Prints the values in parentheses, so (1, "a", true) shows as "(1, a, true)".
     */
    override fun toString(): String = "($first, $second, $third)"
}
