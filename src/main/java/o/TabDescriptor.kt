package o

/** A screen as analytics tags it: the feature, the section within it, and the screen's own label. */
interface TabDescriptor {
    fun primaryTag(): String

    fun secondaryTag(): String

    fun label(): String
}

/** The features screens are tagged under. */
enum class TagCategory(val tag: String) {
    PROFILE("profile"),
    SOCIAL("social")
}

/** The sections of the profile feature. */
enum class ProfileTagSection(val tag: String) {
    PROFILE("profile")
}

/** The notification screens' section. */
enum class NotificationTagSection(val tag: String) {
    NOTIFICATION("notification")
}
