package app

import android.content.Context
import o.AppContextHolder
import o.SessionManager
import o.UserSession

/**
 * The device's session details in this package: the install's uuid (kept in PreferenceCache's
 * "LykaPrefCache" file) and the current session.
 */
class SessionStore {

    private val prefs = AppContextHolder.getContext()?.getSharedPreferences("LykaPrefCache", Context.MODE_PRIVATE)

    var uuid: String?
        get() = prefs?.getString(UUID, null)
        set(value) {
            prefs?.edit()?.putString(UUID, value)?.commit()
        }

    fun getSession(): UserSession? = SessionManager.currentSession()

    companion object Holder {
        private const val UUID = "uuid"

        val instance: SessionStore by lazy { SessionStore() }
    }
}
