/*
 * Sections, each with a tag string. DISCOVER is the only one.
 */
package o

enum class Section constructor(val tag: String) {
	DISCOVER("Discover")
}
