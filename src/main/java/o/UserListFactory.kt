/*
 * Creates paged user data sources that all share one parameter object, seeded with the logged-in
 * user's id. search() rewrites that object's page and keyword and invalidates the latest source,
 * so the paging library calls create() again with the new values.
 */
package o

import androidx.paging.DataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import o.PagedSource.Params

class UserListFactory(private val userService: UserService) :
    DataSource.Factory<Params, UserInfo>() {

    private var dataSource: PagedSource<Params, UserInfo>? = null

    private val currentUserId: String by lazy {
        // With no session or user info, the id is empty.
        SessionStore.getSession()?.userInfo?.id.orEmpty()
    }

    private val requestParams by lazy {
        Params().apply { userId = currentUserId }
    }

    override fun create(): DataSource<Params, UserInfo> {
        dataSource = UserDataSource(requestParams, userService)
        return dataSource as DataSource<Params, UserInfo>
    }

    fun search(keyword: String) {
        requestParams.page = 1
        requestParams.keyword = keyword
        dataSource?.invalidate()
    }
}
