/*
 * Gates every call to an analytics tracker behind one enabled flag that is fixed at construction.
 * When the flag is false, the tracker is never initialized, and identify, track and flush calls
 * are dropped.
 */
package o

import android.content.Context
import org.json.JSONObject

class AnalyticsReporter(
  private val context: Context,
  private val analytics: AnalyticsTracker = NoOpTracker(),
  private val token: String = AppConfig.Analytics.token(),
  private val enabled: Boolean = AppConfig.Analytics.isEnabled(),
) {
  init {
    if (enabled) {
      analytics.initialize(context, token)
    }
  }

  fun trackUser(analyticsUser: AnalyticsUser) {
    if (enabled) analytics.identify(analyticsUser)
  }

  fun flush() {
    if (enabled) {
      analytics.flush()
    }
  }

  fun trackEvent(userId: String, eventName: String, properties: JSONObject?) {
    if (enabled) analytics.trackEvent(userId, eventName, properties)
  }
}
