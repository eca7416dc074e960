package o

import androidx.paging.DataSource

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService

/**
 * Paging factory for user search. create() builds each new data source on the one shared
 * SearchParams, so a search changes the query for every later page load.
 */
class UserSearchFactory(private val userService: UserService) : DataSource.Factory<UserListDataSource.SearchParams, UserInfo>() {
    /**
     * Read once, on first use of the token. A later change of session does not update it, and with
     * no session the id is an empty string.
     */
    private val userIdLazy = lazy {
        SessionManager.currentSession()
                ?.userInfo()?.id ?: ""
    }
    private val userId: String by userIdLazy

    private val tokenLazy = lazy {
        UserListDataSource
                .SearchParams()
                .apply {
                    setUserId(userId)
                }
    }
    private val token: UserListDataSource.SearchParams by tokenLazy

    private var currentDataSource: UserListDataSource? = null

    override fun create(): DataSource<UserListDataSource.SearchParams, UserInfo> {
        return UserSearchDataSource(token, userService).also {
            currentDataSource = it
        }
    }

    /**
     * Resets to page 1 before invalidating, so the rebuilt source starts from the first page of
     * the new keyword and group.
     */
    fun search(keyword: String, group: String) {
        token.setPage(1)
        token.setKeyword(keyword)
        token.setGroup(group)
        // Nothing happens if create() has not been called yet. The next create() still picks up
        // the new params.
        currentDataSource?.invalidate()
    }
}
