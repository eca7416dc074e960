package o

/**
 * The app's screen and event tracking. No analytics service is wired in: [instance] writes each
 * screen and event to the app log.
 */
interface AnalyticsTracker {

    fun trackScreen(category: String, screen: String)

    companion object {
        @JvmStatic
        var instance: AnalyticsTracker = object : AnalyticsTracker {
            override fun trackScreen(category: String, screen: String) {
                AppLogger.log("Analytics", "screen $category / $screen")
            }
        }

        fun trackScreen(category: String, screen: String) = instance.trackScreen(category, screen)
    }
}
