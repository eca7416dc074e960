/*
 * Holds the results a user screen can render: an unblock outcome with its user, a page of blocked
 * users flagged when it is the first load, and a password change response. Because the class is
 * sealed, a when over its subclasses can be exhaustive.
 */
package o

import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.general.GeneralResponse

sealed class UserViewState {

    data class UnBlockedUserState(
        val isSuccess: Boolean,
        val userModel: User?,
        val response: ReportUserResponse?
    ) : UserViewState()

    data class BlockedUserState(
        val isSuccess: Boolean,
        val isLoadFirst: Boolean,
        val response: BlockedUserListResponse?
    ) : UserViewState()

    data class ChangePasswordViewState(val response: GeneralResponse?) : UserViewState()
}
