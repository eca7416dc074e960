/*
 * Declares no members beyond LayoutMarker, so it acts purely as a type tag.
 */
package o;

public interface HeightConstraint extends LayoutMarker {
}
