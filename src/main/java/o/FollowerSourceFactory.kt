package o

import androidx.paging.DataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService

/**
 * Makes the followers' data sources on one shared page key; a new keyword starts again from page 1.
 */
class FollowerSourceFactory(private val userService: UserService) :
    DataSource.Factory<UserInfoPageKeyedDataSource.ContactParam, UserInfo>() {

    private val contactParam = UserInfoPageKeyedDataSource.ContactParam()
    private var dataSource: FollowerDataSource? = null

    override fun create(): DataSource<UserInfoPageKeyedDataSource.ContactParam, UserInfo> =
        FollowerDataSource(contactParam, userService).also { dataSource = it }

    fun setKeyword(keyword: String) {
        contactParam.page = 1
        contactParam.keyword = keyword
        dataSource?.invalidate()
    }
}
