/*
 * Enumerates feature tags, each carrying a display string as its tag.
 */
package o

enum class FeatureTag(val tag: String) {
  EXPLORE("Explore")
}
