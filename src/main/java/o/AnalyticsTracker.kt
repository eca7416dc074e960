package o

import android.content.Context
import app.AnalyticsUser
import org.json.JSONObject

/**
 * The product-analytics client (AnalyticsReporter drives it), and, in its companion, the screen
 * and event tracking the screens call. No outside service: what is tracked goes to the app's log.
 */
interface AnalyticsTracker {
    fun initialize(context: Context, token: String)

    fun identify(user: AnalyticsUser)

    fun flush()

    fun trackEvent(userId: String, eventName: String, properties: JSONObject?)

    /** The screens' names as setCurrentScreen takes them. */
    enum class Screen(val value: String) {
        PROFILE_SCREEN("Profile")
    }

    companion object {
        private const val TAG = "AnalyticsTracker"

        val instance: Companion
            get() = this

        val tracker: Companion
            get() = this

        /** A screen of the given feature was shown. */
        fun trackScreen(category: String, screen: String) {
            AppLogger.getInstance().log(TAG, "screen $category / $screen")
        }

        /** The same, for a screen reached inside a section of the feature. */
        fun logScreen(category: String, section: String, screen: String) {
            trackScreen(category, "$section / $screen")
        }

        /** Something was done on a screen of the given feature, optionally coming from another. */
        fun trackEvent(category: String, screen: String, source: String? = null) {
            AppLogger.getInstance().log(TAG, "event $category / $screen" + (source?.let { " from $it" } ?: ""))
        }

        fun track(category: String, action: String) = trackEvent(category, action)

        fun logEvent(category: String, action: String) = trackEvent(category, action)

        /** Something done on the screen [source] (an activity or fragment), by the event's name. */
        fun trackEvent(source: Any, event: Any) = trackEvent(source.javaClass.simpleName, event.toString())

        /** A screen shown by [source] (an activity or fragment). */
        fun trackScreen(source: Any, screen: Any) = trackScreen(source.javaClass.simpleName, screen.toString())

        fun register(source: Any, screen: Any) = trackScreen(source, screen)

        fun trackScreen(category: String, section: String, screen: String) = logScreen(category, section, screen)

        /** Something the user did, by the event's name. */
        fun logEvent(context: Context, event: String) {
            AppLogger.getInstance().log(TAG, "event $event")
        }

        /** The screen now shown, by its name. */
        fun setCurrentScreen(screen: String) {
            AppLogger.getInstance().log(TAG, "current screen $screen")
        }
    }
}

/** The client used when analytics is off or not configured: it sends nothing. */
class NoOpTracker : AnalyticsTracker {
    override fun initialize(context: Context, token: String) {}

    override fun identify(user: AnalyticsUser) {}

    override fun flush() {}

    override fun trackEvent(userId: String, eventName: String, properties: JSONObject?) {}
}
