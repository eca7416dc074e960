package o

import com.belsarel.core_lib.service.repository.general.GeneralResponse

/** Whether a user is logged in (PreferenceCache's flag), and a finished check's outcome. */
open class LoginState {

    fun isLoggedIn(): Boolean = PreferenceCache().isLoggedIn()

    /** A check the server answered: [success] and its response, if any. */
    data class Completed(val success: Boolean, val response: GeneralResponse?) : LoginState()

    companion object {
        fun isLoggedIn(): Boolean = PreferenceCache().isLoggedIn()
    }
}
