package o;

/**
 * Type tag of a component; it declares no members.
 */
public interface BaseComponent {
}
