/*
 * Creates user-search paging sources that all share one SearchParams holding the session user's
 * id. search mutates those params and invalidates the current source, so the pager creates a new
 * one.
 */
package o

import androidx.paging.DataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService

class UserSearchDataSourceFactory(private val userService: UserService) : DataSource.Factory<SearchDataSourceBase.SearchParams, UserInfo>() {
    /**
     * This is read once, on first use; an absent session gives an empty id.
     */
    private val userId: String by lazy { AppModule.AppContextProvider.session()?.userInfo()?.id ?: "" }
    private val searchParams: SearchDataSourceBase.SearchParams by lazy { SearchDataSourceBase.SearchParams().apply { setUserId(userId) } }
    private var dataSource: SearchDataSourceBase? = null

    override fun create(): DataSource<SearchDataSourceBase.SearchParams, UserInfo> {
        dataSource = UserSearchDataSource(searchParams, userService)
        return dataSource!!
    }

    fun search(keyword: String) {
        searchParams.apply {
            setSearchType(1)
            setKeyword(keyword)
            dataSource?.invalidate()
        }
    }
}
