package core

import com.belsarel.core_lib.model.User

import o.UserSession

/** The signed-in account, as the wallet's data sources ask for it (UserSession's stored user). */
class AccountProvider {
    fun current(): User = UserSession.getUser()
}
