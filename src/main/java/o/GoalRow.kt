package o

import java.io.Serializable

/**
 * A data holder.
 *
 * @param A first value
 * @param B second value
 */
data class GoalRow<out A, out B>(
    /**
     * Returns first value
     */
     val first:  A,

    /**
     * Returns second value
     */
    val second: B
) : Serializable {
    /**
     * Returns a string representation of the object. Can be called with two null objects.
     */
    override fun toString() = "($first, $second)"

    /**
     * Both components are compared with ==, so null values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalRow<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // Null components hash as 0. For example, (null, null) gives 31 * 0 + 0 = 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

}
