package o

/** An analytics event in the category, action and label form (o.MomentHint). */
interface TrackingEvent {
    fun getCategory(): String
    fun getAction(): String
    fun getLabel(): String
}

/** The actions events are reported under. */
enum class EventAction(private val tag: String) {
    MOMENT("Moment");

    fun getTag() = tag
}
