package o;

/**
 * Type tag of a child rect listener; it declares no members.
 */
public interface DesiredChildRectListener {
}
