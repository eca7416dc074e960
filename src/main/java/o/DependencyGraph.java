package o;

/**
 * A dependency that a DependencyProvider lists; no caller reads a member of it.
 */
public interface DependencyGraph {
}
