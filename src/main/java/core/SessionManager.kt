package core

import com.belsarel.commons.model.UserInfo

/** The signed-in session as the shop's address book reads it: its stored user info. */
object SessionManager {

    /** Null while nobody is signed in. */
    fun getSession(): Session? = o.SessionManager.currentSession()?.let { Session(it.userInfo()) }

    class Session(val userInfo: UserInfo?)
}
