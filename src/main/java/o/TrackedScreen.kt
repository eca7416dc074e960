package o

/** A screen as the analytics track it: its category, its section and its own name. */
interface TrackedScreen {
    fun categoryTag(): String

    fun sectionTag(): String

    fun screenName(): String
}

/** The categories screens are tracked under. */
enum class ScreenCategory(val tag: String) {
    RANKINGS("rankings"),
    LOGIN("login")
}

/** The sections screens are tracked under. */
enum class ScreenSection(val tag: String) {
    RANKINGS("rankings")
}
