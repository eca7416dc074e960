package o;

/**
 * Type tag of a value source; it declares no members.
 */
public interface BaseSource {
}
