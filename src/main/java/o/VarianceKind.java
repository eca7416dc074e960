package o;

/**
 * Position of a type argument: invariant, in (contravariant) or out (covariant).
 */
public enum VarianceKind
{
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
