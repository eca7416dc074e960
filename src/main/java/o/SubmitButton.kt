/*
 * One submit button kind, Notification, whose fixed label getTag returns.
 */
package o

enum class SubmitButton (private val tag: String) {
    NOTIFICATION("Notification");

    fun getTag() : String {
        return tag
    }
}
