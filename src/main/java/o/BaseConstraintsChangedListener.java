package o;

/**
 * Type tag of a constraints listener; it declares no members.
 */
public interface BaseConstraintsChangedListener {
}
