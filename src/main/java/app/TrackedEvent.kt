package app

/** An analytics event as its enums describe it: the category and target it is reported under, and its label. */
interface TrackedEvent {
    val category: String
    val target: String?
    val value: String
}

/** The categories events are reported under. */
enum class EventCategory(private val tag: String) {
    SOCIAL("Social");

    fun getTag() = tag
}

/** The screens or actions an event is reported against. */
enum class EventTarget(private val tag: String) {
    EDIT_POST("Edit Post");

    fun getTag() = tag
}
