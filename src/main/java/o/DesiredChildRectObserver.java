/*
 * Adds no members; a DesiredChildRectListener under a second type name.
 */
package o;

public interface DesiredChildRectObserver extends DesiredChildRectListener {
}
