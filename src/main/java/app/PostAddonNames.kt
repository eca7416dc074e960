package app

import androidx.fragment.app.Fragment

/** The post add-on screens' names for helpers the tree holds under others. */
typealias StringFormatter = TitleFormatter
typealias ClickExtensions = o.ClickHelper

/** The edit-post flow's tracked add-on steps (choose tags, tag people, add location). */
typealias EditPostScreen = SocialEvent

/** The create-post flow's add-on steps as tracked (the edit-post flow's are SocialEvent's). */
enum class CreatePostScreen {
    CHOOSE_TAGS,
    TAG_PEOPLE,
    ADD_LOCATION
}

/** Reports that the screen shows [screen]. */
fun Fragment.trackScreen(screen: Any) = AnalyticsTracker.trackScreen(this, screen)
