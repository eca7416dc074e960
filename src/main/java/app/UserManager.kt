package app

import com.belsarel.core_lib.model.User
import o.UserSession

/** The signed-in user as the home moments strip reads it (the stored session's user). */
object UserManager {

    fun getUser(): User = UserSession.getUser()

    /** Hands the current sign-in state and user to [onUser]. */
    fun observeUser(onUser: (isLogin: Boolean, user: User) -> Unit) {
        onUser(UserSession().isLoggedIn, getUser())
    }
}
