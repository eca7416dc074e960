/*
 * Passes orientation and enabled flag to BigText and adds Category.
 */
package app

internal open class Colorized<T>(vertical: VerticalOrientation, enabled: Boolean) : BigText<T>(vertical, enabled), Category<T> {
}
