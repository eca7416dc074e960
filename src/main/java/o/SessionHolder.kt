package o

import com.belsarel.commons.model.UserInfo

/** The logged-in session as the screens that hold on to it read it (none while logged out). */
object SessionHolder {

    val session: Session?
        get() = UserSession.current()?.let { Session(it) }

    @JvmName("currentSession")
    fun getSession(): Session? = session

    class Session(private val current: UserSession) {
        val userInfo: UserInfo?
            get() = current.userInfo()

        fun currentUser(): UserInfo? = userInfo
    }
}
