package o

/** A log-in screen as the analytics track it: its flow, its category and its name (AuthScreen's entries). */
interface ScreenInfo {
    val onboardingTag: String
    val loginTag: String
    val displayName: String
}

/** The flows screens are tracked under. */
enum class ScreenFlow(val tag: String) {
    ONBOARDING("onboarding"),
    CREATE_POST("create post")
}
