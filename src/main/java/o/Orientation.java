/*
 * Two-value enum naming a horizontal or vertical direction.
 */
package o;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
