package o

import androidx.paging.DataSource

import com.belsarel.profile.data.model.FollowingGroup
import com.belsarel.profile.data.repository.UserService

class FollowingGroupFactory(private val userService: UserService) : DataSource.Factory<Int, FollowingGroup>() {
    /**
     * Read once per factory. With no session this falls back to an empty string, which is passed
     * on unchanged to every data source.
     */
    private val userIdLazy = lazy {
        SessionManager.currentSession()?.userInfo()?.id ?: ""
    }
    private val userId: String by userIdLazy

    override fun create(): DataSource<Int, FollowingGroup> {
        return GroupDataSource(userId, userService)
    }
}
