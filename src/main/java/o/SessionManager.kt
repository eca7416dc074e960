package o

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User

class SessionManager(private val prefManager: PrefManager) {

    fun setFlag(flag: Boolean): Unit = prefManager.setFlag(flag)

    fun isFlagSet(): Boolean = prefManager.isFlagSet()

    /**
     * Clears the logged-in state through setLoggedIn(false), not through setFlag.
     */
    fun resetFlag() = prefManager.setLoggedIn(false)

    fun isLoggedIn(): Boolean = prefManager.isLoggedIn()

    fun saveToken(token: TokenData) {
        TokenStore.save(token)
        tokenListener?.invoke(token.accessToken, token.refreshToken)
    }

    fun saveUser(userData: User) {
        UserStore.save(userData)
    }

    /**
     * Only prefManager is cleared here; TokenStore and UserStore are left as they are.
     */
    fun clearSession() {
        prefManager.clearSession()
    }

    /** The current session, while a user is logged in. */
    companion object Holder {
        private var tokenListener: ((String?, String?) -> Unit)? = null

        /** The session as the AWS uploader reaches it. */
        fun instance(): Holder = this

        /** Told the access and refresh tokens each time a session saves new ones; setting replaces the last. */
        fun setTokenListener(listener: (String?, String?) -> Unit) {
            tokenListener = listener
        }

        fun currentSession(): UserSession? = UserSession().takeIf { it.isLoggedIn }

        fun getSession(): UserSession? = currentSession()

        /** The signed-in user's id, as the request maps carry it. */
        fun getUserId(): String = UserSession.getUserId().toString()
    }
}
