/*
 * Implements the reflection WildcardType with at most one upper and one lower bound. A null upper
 * bound is reported as Object and a null lower bound as an empty array. equals and hashCode work
 * on those reported arrays, so this class matches any WildcardType with the same bounds. star is a
 * shared unbounded wildcard.
 */
package o

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays

/**
 * <[java.lang.reflect.WildcardType]>
 * A WildcardType represents a wildcard type expression, such as
 * {@code ?}, {@code ? extends Number}, or {@code ? super Integer}.
 */
internal class WildcardTypeImpl : WildcardType, TypeImpl {
    private val upperBound: Type?
    private val lowerBound: Type?

    constructor(upperBound: Type?, lowerBound: Type?) {
        this.upperBound = upperBound
        this.lowerBound = lowerBound
    }

    /**
     * Always returns one element. For example, star reports [Object], the same as an explicit
     * Object bound.
     */
    override fun getUpperBounds(): Array<Type> {
        return arrayOf(
            upperBound ?: Any::class.java
        )
    }

    override fun getLowerBounds(): Array<Type> {
        return if (lowerBound == null) arrayOf() else arrayOf(
            lowerBound
        )
    }

    /**
     * A lower bound takes priority. Bounds (null, Integer) print "? super " plus the formatted
     * Integer, (Number, null) prints "? extends " plus the formatted Number, and (Object, null)
     * prints just "?".
     */
    override fun getTypeName(): String {
        return if (lowerBound != null) {
            "? super " + TypeFormatter.typeToString(lowerBound)
        } else if (upperBound == null || upperBound == Any::class.java) {
            "?"
        } else {
            "? extends " + TypeFormatter.typeToString(upperBound)
        }
    }

    /**
     * Compares the reported arrays rather than the raw fields, so null and Object upper bounds are
     * treated as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is WildcardType &&
                Arrays.equals(getUpperBounds(), other.upperBounds) &&
                Arrays.equals(getLowerBounds(), other.lowerBounds)
    }

    /**
     * Built from the same reported arrays as equals, so objects that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(getUpperBounds()) xor Arrays.hashCode(getLowerBounds())
    }

    override fun toString(): String {
        return getTypeName()
    }

    companion object {
        /**
         * Represents the unbounded "?", reporting an upper bound of [Object] and no lower bounds.
         */
        val star = WildcardTypeImpl(null, null)
    }
}
