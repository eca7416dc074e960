/*
 * Adds no members; a ChildViewsListener under a second type name.
 */
package o;

public interface ChildViewsObserver extends ChildViewsListener {
}
