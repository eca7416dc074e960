/*
 * Two submit areas, each carrying a fixed label that getTag returns.
 */
package o

enum class SubmitArea (private val tag: String) {
    PROFILE("Profile"),
    SETTINGS("Settings");

    fun getTag() : String {
        return tag
    }
}
