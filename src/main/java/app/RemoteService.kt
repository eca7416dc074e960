package app

import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.AccountLocalDataSource
import com.belsarel.core_lib.service.repository.account.AllUserGroupResponse
import com.belsarel.core_lib.service.repository.account.FollowingUserResponse
import io.reactivex.Single
import retrofit2.Response
import java.util.HashMap

/**
 * The people lists' source (`SuggestedPeopleViewModel`, `FollowingViewModel`): the users and following
 * groups stored on the device, and another user's following and groups from the account API.
 */
class RemoteService private constructor() {

    private val remote by lazy { AccountRepository() }

    val localUsers: Single<List<User>>
        get() = AccountLocalDataSource().getLocalAllUser()

    val localFollowing: Single<List<Group>>
        get() = o.AccountRepository.getInstance().followingGroups()

    fun getOtherFollowing(map: HashMap<String, Any>): Single<Response<FollowingUserResponse>> = remote.followingUsers(map)

    fun getAllGroup(map: HashMap<String, Any>): Single<Response<AllUserGroupResponse>> = remote.allUserGroups(map)

    companion object {
        fun newInstance() = RemoteService()
    }
}
