package o;

/**
 * A computed type that TypeChecker checks; it declares no members.
 */
public interface TypeModel {
}
