/*
 * Declares an empty final class; it has only the default constructor.
 */
package o;

public final class TouchRegion {
}
