package app;

/**
 * The container side of an AnchorGroup; no caller reads a member of it.
 */
public interface AnchorContainer {
}
