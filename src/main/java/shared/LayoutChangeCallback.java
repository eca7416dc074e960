/*
 * Marker type that adds nothing to ChildViewsCallback beyond a distinct name.
 */
package shared;

public interface LayoutChangeCallback extends ChildViewsCallback {
}
