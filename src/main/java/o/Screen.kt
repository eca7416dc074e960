package o

import androidx.fragment.app.Fragment

/** The create flow's screens as the tracker names them. */
enum class Screen(val title: String) {
    GROUP_IMAGE_FILTER("Group Image Filter")
}

fun AnalyticsTracker.Companion.track(fragment: Fragment, screen: Screen) = trackScreen(fragment.javaClass.simpleName, screen.title)
