package o;

/**
 * Common type of the payload markers.
 */
public interface MarkerType {
}
