package o;

/**
 * Creates instances of T; the members come from its implementations.
 */
public interface InstanceCreator<T> {
}
