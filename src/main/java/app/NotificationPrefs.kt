/*
 * Stores the notification token and the last topic-subscription time in a private
 * SharedPreferences file, and writes each change synchronously with commit. isSubscribeTimeExpired
 * compares the stored time against the current time using a 15-minute window.
 */
package app

import android.content.SharedPreferences
import com.belsarel.lib.base.LykaBaseApplication
import java.util.concurrent.TimeUnit

/**
 * Cached data
 */
internal object NotificationPrefs {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private var prefs: SharedPreferences? =
        LykaBaseApplication.getAppContext().getSharedPreferences("PREFS_FILE_KEY_NOTIFICATION", 0)

    fun saveToken(token: String) {
        prefs?.also {
            it.edit().apply {
                putString("NOTIFICATION_TOKEN_KEY", token)
                commit()
            }

        }
    }

    fun getToken(): String {

        return prefs?.getString("NOTIFICATION_TOKEN_KEY", "") ?: ""
    }

    fun saveSubscribeTime() {
        val current = System.currentTimeMillis()
        prefs?.also {
            it.edit().apply {
                putLong("NOTIFICATION_SUBSCRIBE_TOPIC_DATE_KEY", current)
                commit()
            }

        }
    }

    fun isSubscribeTimeExpired(): Boolean {
        // When no time has been saved, created is 0, so the check always reports expired.
        val created = prefs?.getLong("NOTIFICATION_SUBSCRIBE_TOPIC_DATE_KEY", 0L) ?: 0L
        val current = System.currentTimeMillis()
        // For example, a time saved at T counts as expired once now exceeds T + 900000 ms.
        return current > (created + TimeUnit.MINUTES.toMillis(15))

    }

    /*
    Clear data
     */
    fun clear() {
        prefs?.also {
            it.edit().apply {
                // Clearing removes both the token and the subscription time, so getToken returns
                // an empty string and the next expiry check returns true.
                clear()
                commit()
            }

        }
    }

}
