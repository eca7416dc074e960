package o

import androidx.fragment.app.Fragment

/** The create flow's screens as the tracker names them. */
enum class Screen(val title: String) {
    GROUP_IMAGE_FILTER("Group Image Filter"),
    ADD_MOMENT("Add Moment")
}

fun android.app.Activity.trackScreen(screen: Screen) = AnalyticsTracker.trackScreen(javaClass.simpleName, screen.title)

fun AnalyticsTracker.Companion.track(fragment: Fragment, screen: Screen) = trackScreen(fragment.javaClass.simpleName, screen.title)
