package o;

/**
 * Type tag of a constraint set; it declares no members.
 */
public interface BaseConstraints {
}
