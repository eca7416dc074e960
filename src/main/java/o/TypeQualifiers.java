/*
 * Immutable set of nullability and mutability flags plus up to three replacement qualifier sets,
 * one per variance position. The preset constants are built through the mask constructor, where
 * each set bit swaps an argument for its default. getForVariance picks the replacement for a given
 * variance and falls back to the instance itself. withNullability derives a copy with nullable set
 * and extra cleared.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypeQualifiers {
    public static final Companion Companion = new Companion(null);
    /**
     * Mask 1023 sets every bit, so notNull, nullable and readOnly are true, the other flags are
     * false and all three replacements are null; the no-argument constructor gives the same
     * values.
     */
    public static final TypeQualifiers DEFAULT = new TypeQualifiers(false, false, false, false, false, null, false, null, null, false, 1023, null);
    /**
     * Mask 511 leaves only bit 512 clear, so extra keeps its passed value of true.
     */
    public static final TypeQualifiers NOT_NULL_EXTRA = new TypeQualifiers(false, false, false, false, false, null, false, null, null, true, 511, null);
    public static final TypeQualifiers NULLABLE = new TypeQualifiers(false, true, false, false, false, null, false, null, null, false, 1021, null);
    /**
     * Must stay below DEFAULT, whose field it reads during static initialization. Mask 988 leaves
     * bits 1, 2 and 32 clear: notNull and nullable take the passed false, outVariance is DEFAULT,
     * and bits 128 and 256 copy it into inVariance and invariant.
     */
    public static final TypeQualifiers DEFINITELY_NOT_NULL = new TypeQualifiers(false, false, false, false, false, TypeQualifiers.DEFAULT, false, null, null, false, 988, null);
    public static final TypeQualifiers EXTRA_NOT_NULL = new TypeQualifiers(false, false, false, false, false, TypeQualifiers.NOT_NULL_EXTRA, false, null, null, true, 476, null);
    public static final TypeQualifiers NULLABLE_DEFAULT = new TypeQualifiers(false, true, false, false, false, TypeQualifiers.DEFAULT, false, null, null, false, 988, null);
    /**
     * Mask 983 leaves bits 8 and 32 clear, so the passed true lands in flexible while bit 16
     * forces mutable to false.
     */
    public static final TypeQualifiers MUTABLE = new TypeQualifiers(false, false, false, true, false, TypeQualifiers.DEFAULT, false, null, null, false, 983, null);
    public static final TypeQualifiers MUTABLE_NOT_NULL = new TypeQualifiers(false, false, false, true, false, TypeQualifiers.DEFAULT, false, null, null, false, 919, null);
    /**
     * Mask 984 leaves bits 1, 2, 4 and 32 clear, so definitelyNotNull is true and notNull and
     * nullable are false.
     */
    public static final TypeQualifiers FLEXIBLE = new TypeQualifiers(false, false, true, false, false, TypeQualifiers.DEFAULT, false, null, null, false, 984, null);
    private final boolean definitelyNotNull;
    private final boolean extra;
    private final boolean flexible;
    private final boolean mutable;
    private final boolean readOnly;
    private final TypeQualifiers inVariance;
    private final TypeQualifiers invariant;
    private final boolean notNull;
    private final TypeQualifiers outVariance;
    private final boolean nullable;

    public TypeQualifiers() {
        this(false, false, false, false, false, null, false, null, null, false, 1023, null);
    }

    public TypeQualifiers(boolean notNull, boolean nullable, boolean definitelyNotNull, boolean flexible, boolean mutable, TypeQualifiers outVariance, boolean readOnly, TypeQualifiers inVariance, TypeQualifiers invariant, boolean extra) {
        this.notNull = notNull;
        this.nullable = nullable;
        this.definitelyNotNull = definitelyNotNull;
        this.flexible = flexible;
        this.mutable = mutable;
        this.outVariance = outVariance;
        this.readOnly = readOnly;
        this.inVariance = inVariance;
        this.invariant = invariant;
        this.extra = extra;
    }

    public final boolean isNotNull() {
        return this.notNull;
    }

    public final boolean isNullable() {
        return this.nullable;
    }

    public final boolean isDefinitelyNotNull() {
        return this.definitelyNotNull;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final boolean isExtra() {
        return this.extra;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public TypeQualifiers(boolean notNull, boolean nullable, boolean definitelyNotNull, boolean flexible, boolean mutable, TypeQualifiers outVariance, boolean readOnly, TypeQualifiers inVariance, TypeQualifiers invariant, boolean extra, int mask, DefaultConstructorMarker marker) {
        // Bits 128 and 256 default inVariance and invariant to the resolved outVariance rather
        // than to null, unless bit 32 has already nulled it.
        this((mask & 1) != 0 ? true : notNull, (mask & 2) != 0 ? true : nullable, (mask & 4) != 0 ? false : definitelyNotNull, (mask & 8) != 0 ? false : flexible, (mask & 16) != 0 ? false : mutable, (mask & 32) != 0 ? null : outVariance, (mask & 64) != 0 ? true : readOnly, (mask & 128) != 0 ? ((mask & 32) != 0 ? null : outVariance) : inVariance, (mask & 256) != 0 ? ((mask & 32) != 0 ? null : outVariance) : invariant, (mask & 512) != 0 ? false : extra);
    }

    public final TypeQualifiers getForVariance(VarianceKind effectiveVariance, boolean nullabilityForced) {
        ParameterChecks.checkNotNull(effectiveVariance, "effectiveVariance");
        // When nullability is forced on a definitelyNotNull instance, no replacement is used and
        // this is returned. Example: DEFINITELY_NOT_NULL with INVARIANT and false returns DEFAULT,
        // while FLEXIBLE with true returns itself.
        if (!nullabilityForced || !this.definitelyNotNull) {
            switch (effectiveVariance) {
                case INVARIANT:
                    TypeQualifiers typeQualifiers = this.invariant;
                    return typeQualifiers != null ? typeQualifiers : this;
                case IN_VARIANCE:
                    TypeQualifiers typeQualifiers2 = this.inVariance;
                    return typeQualifiers2 != null ? typeQualifiers2 : this;
                // Any variance other than the two named cases uses outVariance.
                default:
                    TypeQualifiers typeQualifiers3 = this.outVariance;
                    return typeQualifiers3 != null ? typeQualifiers3 : this;
            }
        } else {
            return this;
        }
    }

    public final TypeQualifiers withNullability() {
        // Mask 512 forces extra to false; nullable is set true and every other field is copied.
        TypeQualifiers result = new TypeQualifiers(this.notNull, true, this.definitelyNotNull, this.flexible, this.mutable, this.outVariance, this.readOnly, this.inVariance, this.invariant, false, 512, null);
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
