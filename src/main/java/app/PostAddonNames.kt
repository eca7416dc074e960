package app

import androidx.fragment.app.Fragment

/** The post add-on screens' names for helpers the tree holds under others. */
typealias StringFormatter = TitleFormatter
typealias ClickExtensions = o.ClickHelper

/** The edit-post flow's tracked add-on steps (choose tags, tag people, add location). */
typealias EditPostScreen = SocialEvent

/** The create-post flow's screens as tracked (o.PostScreen; the edit-post flow's are SocialEvent's). */
typealias CreatePostScreen = o.PostScreen

/** Reports that the screen shows [screen]. */
fun Fragment.trackScreen(screen: Any) = AnalyticsTracker.trackScreen(this, screen)

/** The add-on steps' screen reports (the analytics screen tracker). */
object PostCrashlyticsUtil {
    fun logScreen(fragment: Fragment, screen: Any) = fragment.trackScreen(screen)
}

/** The people-tag step's list helpers. */
object ListUtils {
    fun <T> anyMatch(list: List<T>, predicate: (T) -> Boolean): Boolean = list.any(predicate)

    /** The list as JSON (Gson), as the post's tags are kept. */
    fun toJson(list: List<Any?>): String = com.google.gson.Gson().toJson(list)
}
