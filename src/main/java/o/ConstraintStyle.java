package o;

/**
 * Type tag of a chain style constraint; it declares no members.
 */
public interface ConstraintStyle {
}
