package lib;

/**
 * Type tag; it declares no members.
 */
public interface Marker {
}
