package o

import androidx.fragment.app.Fragment

/*
 * What the sign-up's steps name around them.
 */

typealias NewRegistrationActivity = app.NewRegistrationActivity

/** The sign-up's events, as the analytics record them. */
enum class OnboardingEvent {
    INPUT_BIRTHDAY
}

/** The sign-up's screens, as the analytics record them. */
enum class OnboardingScreen {
    SELECT_GENDER
}

fun Fragment.logEvent(event: OnboardingEvent) = AnalyticsTracker.trackEvent(javaClass.simpleName, event.name)
