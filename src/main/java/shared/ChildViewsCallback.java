package shared;

/**
 * Type tag of a child views callback; it declares no members.
 */
public interface ChildViewsCallback {
}
