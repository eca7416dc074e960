package app

import com.belsarel.core_lib.model.User
import com.belsarel.lib.base.LykaBaseApplication
import o.UserSession
import o.WorkScheduler

/**
 * The logged-in session as the app's screens reach it: the session while a user is logged in, its
 * user, and [start], which begins the session's periodic token refresh (kept if already scheduled).
 */
class SessionManager {

    fun start() {
        WorkScheduler(LykaBaseApplication.getAppContext()).schedulePeriodicRefresh()
    }

    fun currentSession(): UserSession? = o.SessionManager.currentSession()

    fun getCurrentUser(): User = UserSession.getUser()

    /** Whether the signed-in user has named a referrer for gifts (ReferrerDialog keeps it). */
    fun hasReferrer(): Boolean = ReferrerStore.shortName() != null

    /** The session as the post screen's view model reaches it. */
    val appSession: SessionManager get() = this

    /** Whether the signed-in user's wallet is activated, as the gem state last stored says (as the main screen reads it). */
    fun isWalletActivated(): Boolean = o.PreferenceCache().getGem().isWalletActivated == true

    companion object {
        @JvmField
        val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance

        fun getCurrentSession(): UserSession? = instance.currentSession()

        fun getSession(): UserSession? = instance.currentSession()
    }
}
