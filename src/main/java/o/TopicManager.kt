package o

import android.content.Context
import android.content.SharedPreferences
import com.belsarel.lib.base.LykaBaseApplication

/**
 * Remembers whether this device's push token is subscribed to the notification topics; a new
 * token needs the subscription again.
 */
object TopicManager {

    val instance: TopicManager get() = this

    private val prefs: SharedPreferences
        get() = LykaBaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isSubscribeNeeded(): Boolean = !prefs.getBoolean(KEY_SUBSCRIBED, false)

    fun markSubscribed() {
        prefs.edit().putBoolean(KEY_SUBSCRIBED, true).apply()
    }

    fun saveToken(token: String) {
        if (prefs.getString(KEY_TOKEN, null) != token) {
            prefs.edit().putString(KEY_TOKEN, token).putBoolean(KEY_SUBSCRIBED, false).apply()
        }
    }

    private const val PREFS = "TopicSubscriptions"
    private const val KEY_TOKEN = "token"
    private const val KEY_SUBSCRIBED = "subscribed"
}
