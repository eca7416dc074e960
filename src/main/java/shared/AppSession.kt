package shared

import o.SessionManager
import o.UserSession

/** The signed-in user's session as the live uploads read it (null while logged out): o.SessionManager's. */
class AppSession {
    fun session(): UserSession? = SessionManager.currentSession()

    companion object Holder {
        val instance = AppSession()
    }
}
