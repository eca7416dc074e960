package o

import com.belsarel.core_lib.model.User

/**
 * Keeps the logged-in user and the log-in flag, in PreferenceCache where the session reads them.
 */
class UserStore {
    companion object {
        fun save(user: User) = PreferenceCache().saveUser(user)
    }
}
