package o

/** A campaign setting's state, as the settings name it (ALLOW, HIDDEN, COMING_SOON, MAINTENANCE, UNAVAILABLE). */
typealias VisibilityState = IconVisibility

object VisibilityParser {
    fun parse(state: String): VisibilityState = VisibilityState.valueOf(state)
}
