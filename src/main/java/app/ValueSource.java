package app;

/**
 * The ids an AnchorIdProvider gives; no caller reads a member of it.
 */
public interface ValueSource<T> {
}
