package common

import com.belsarel.ultrarate.model.UltraRateUser

import o.SessionManager
import o.UserSession

/** Values the ultra-rate code reads app-wide. */
object GlobalValues {
    /** The signed-in user: value() is the session (null while logged out), its value() the user. */
    val loginInfo = LoginInfo()

    class LoginInfo {
        fun value(): Session? = SessionManager.currentSession()?.let { Session(it) }
    }

    class Session(private val session: UserSession) {
        /** The stored user as the ultra-rate cards show one. */
        fun value(): UltraRateUser? = session.userInfo()?.let {
            UltraRateUser(
                userId = it.id.toLongOrNull() ?: 0,
                username = it.username,
                image = it.profilePicture,
                isUserVerified = it.isVerified,
                isMerchant = it.isMerchant,
                userFbId = it.fbId
            )
        }
    }
}
