package o;

/**
 * Type tag of a biased constraint; it declares no members.
 */
public interface ConstraintBias {
}
