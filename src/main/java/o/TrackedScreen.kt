package o

/** A screen as the analytics track it: its category, its section and its own name. */
interface TrackedScreen {
    fun categoryTag(): String = parentTag

    fun sectionTag(): String = screenTag

    fun screenName(): String = screenName

    /** The same three under the property names other screens' entries override (o.PostScreen); each screen gives one form. */
    val parentTag: String get() = categoryTag()

    val screenTag: String get() = sectionTag()

    val screenName: String get() = screenName()
}

/** The categories screens are tracked under. */
enum class ScreenCategory(val tag: String) {
    RANKINGS("rankings"),
    LOGIN("login"),
    SOCIAL("social")
}

/** The sections screens are tracked under. */
enum class ScreenSection(val tag: String) {
    RANKINGS("rankings")
}
