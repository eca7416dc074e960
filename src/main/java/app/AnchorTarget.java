package app;

/**
 * The target side of an Anchor; no caller reads a member of it.
 */
public interface AnchorTarget {
}
