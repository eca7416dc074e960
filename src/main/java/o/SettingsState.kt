package o

import com.belsarel.core_lib.model.BlockPostDataModel
import com.belsarel.core_lib.model.BlockedPostListResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse

/** The results SettingsViewModel posts to its blockResult for the settings pages. */
abstract class SettingsResult {
    class BlockedUsersLoaded(val isSuccess: Boolean, val reset: Boolean, val response: BlockedUserListResponse?) : SettingsResult() {
        val isLoadMore: Boolean get() = !reset

        fun response() = response ?: BlockedUserListResponse(null, null, null, null, null, null)
    }

    class UserUnblocked(val isSuccess: Boolean, val user: User?, val response: ReportUserResponse?) : SettingsResult() {
        fun response() = response

        fun user() = user
    }

    class PasswordChanged(val response: GeneralResponse?) : SettingsResult()
}

/** The settings pages' listeners for the list and un-hide/un-report results, set by the pages shown. */
object SettingsCallbacks {
    var blockedPostsCallback: ((isSuccess: Boolean, reset: Boolean, response: BlockedPostListResponse?) -> Unit)? = null
    var unhidePostCallback: ((isSuccess: Boolean, blockedPost: BlockPostDataModel?, response: BlockPostResponse?) -> Unit)? = null
    var reportedUsersCallback: ((isSuccess: Boolean, reset: Boolean, response: BlockedUserListResponse?) -> Unit)? = null
    var reportedPostsCallback: ((isSuccess: Boolean, reset: Boolean, response: BlockedPostListResponse?) -> Unit)? = null
    var unreportPostCallback: ((isSuccess: Boolean, blockedPost: BlockPostDataModel?, response: BlockPostResponse?) -> Unit)? = null
}
