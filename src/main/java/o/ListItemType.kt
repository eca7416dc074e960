/*
 * Pairs each list row kind with a fixed integer: header 1, post 2, loading 3.
 */
package o

enum class ListItemType(val value: Int) {
	HEADER(1),
	POST(2),
	LOADING(3)
}
