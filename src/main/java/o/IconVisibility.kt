/*
 * Lists the visibility states an icon can take.
 */
package o

enum class IconVisibility {
	ALLOW, HIDDEN, COMING_SOON, MAINTENANCE, UNAVAILABLE
}
