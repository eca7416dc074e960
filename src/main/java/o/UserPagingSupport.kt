package o

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import io.reactivex.disposables.CompositeDisposable

/* The paged user lists' bases and keys under the names o/FollowingDataSource.kt and o/SuggestedDataSource.kt give them. */

/** The following list's base: the paged user lists' base, o.UserInfoPageKeyedDataSource. */
typealias BaseUserDataSource = UserInfoPageKeyedDataSource

/** The following list's page key: the user lists' ContactParam (owner id, search text, group, page). */
typealias PageToken = UserInfoPageKeyedDataSource.ContactParam

/** The following list's name for the key's keyword. */
var PageToken.searchText: String
    get() = keyword
    set(value) {
        keyword = value
    }

/** The following list's name for the base's requests. */
val BaseUserDataSource.disposables: CompositeDisposable
    get() = compositeDisposable

/** The suggested people's base: pages forward only, its key a search text and a page. */
abstract class UserPagingDataSource(protected val userService: UserService) : PageKeyedDataSource<UserPagingDataSource.PageKey, UserInfo>() {

    val disposables = CompositeDisposable()

    override fun loadBefore(params: LoadParams<PageKey>, callback: LoadCallback<PageKey, UserInfo>) {
    }

    data class PageKey(var query: String = "", var page: Int = 0)
}

/** The following search's data sources (o.FollowingSearchViewModel): the signed-in user's following, by keyword. */
class FollowingSourceFactory(private val userService: UserService) : DataSource.Factory<PageToken, UserInfo>() {

    private val pageToken = PageToken()
    private var dataSource: FollowingDataSource? = null

    override fun create(): DataSource<PageToken, UserInfo> = FollowingDataSource(pageToken, userService).also { dataSource = it }

    /** A new keyword starts again from the first page. */
    fun updateKeyword(keyword: String) {
        pageToken.page = 1
        pageToken.searchText = keyword
        dataSource?.invalidate()
    }

    /** A new keyword or group starts again from the first page. */
    fun update(keyword: String, group: String) {
        pageToken.group = group
        updateKeyword(keyword)
    }
}

/** The suggested people's data sources (the user picker's people and following tabs): each starts at page 1, as the endpoint's other callers count. */
class SuggestionSourceFactory(private val userService: UserService) : DataSource.Factory<UserPagingDataSource.PageKey, UserInfo>() {

    private var keyword = ""
    private var dataSource: SuggestedDataSource? = null

    override fun create(): DataSource<UserPagingDataSource.PageKey, UserInfo> =
        SuggestedDataSource(UserPagingDataSource.PageKey(keyword, 1), userService).also { dataSource = it }

    /** A new keyword starts again from the first page; the same one is ignored. */
    fun updateKeyword(keyword: String) {
        if (keyword == this.keyword) return
        this.keyword = keyword
        dataSource?.invalidate()
    }
}
