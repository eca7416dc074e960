package o;

/**
 * Type tag of a layout constraint; it declares no members.
 */
public interface ConstraintBase {
}
