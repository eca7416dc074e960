/*
 * Immutable pair of a lower and an upper value of one type, with value-based equality, hashing and
 * string form. getLower/lower and getUpper/upper return the same two fields.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T extends Object> {
    private final T lower;
    private final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApproximationBounds)) {
            return false;
        } else {
            ApproximationBounds bounds = (ApproximationBounds)other;
            // The comparison is null-safe, so two bounds whose lower ends are both null still
            // count as equal.
            if (!Intrinsics.areEqual(this.lower, bounds.lower)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.upper, bounds.upper);
            }
        }
    }

    public int hashCode() {
        int upperHash = 0;
        int lowerHash;
        if (this.lower == null) {
            lowerHash = 0;
        } else {
            lowerHash = this.lower.hashCode();
        }

        if (this.upper != null) {
            upperHash = this.upper.hashCode();
        }

        // The result is lowerHash * 31 + upperHash, and a null end counts as 0. For example, lower
        // hash 2 and upper hash 5 give 67, while the swapped pair gives 157.
        upperHash += lowerHash * 31;
        return upperHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApproximationBounds(lower=");
        builder.append(this.lower);
        builder.append(", upper=");
        builder.append(this.upper);
        builder.append(")");
        return builder.toString();
    }

    public final T getLower() {
        return this.lower;
    }

    public final T getUpper() {
        return this.upper;
    }

    public final T lower() {
        return this.lower;
    }

    public final T upper() {
        return this.upper;
    }
}
