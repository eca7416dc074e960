package o;

/**
 * Common type of the primary, secondary and tertiary factories.
 */
public interface BaseFactory {
}
