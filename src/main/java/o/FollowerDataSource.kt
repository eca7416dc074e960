/*
 * Pages through a user's followers for the paging library, keyed by a ContactParam whose page
 * number is advanced after each successful load. Both loadInitial and loadAfter go through load,
 * which builds the query map, fetches on the io scheduler, delivers on the main thread and
 * registers the subscription in compositeDisposable. Successful results reach the paging callback
 * through FollowersResponseHandler. Errors are only logged by FollowerErrorLogger, so the callback
 * is not called on failure.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FollowerDataSource constructor(
        private val initialContactParam: UserInfoPageKeyedDataSource.ContactParam,
        userService: UserService
) : UserInfoPageKeyedDataSource(userService) {

    companion object {
        val TAG: String = "FollowerDataSource"
    }

    override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<UserInfoPageKeyedDataSource.ContactParam>,
            callback: PageKeyedDataSource.LoadInitialCallback<UserInfoPageKeyedDataSource.ContactParam, UserInfo>
    ) {
        load(initialContactParam, params.requestedLoadSize) { data ->
            val nextPageToken = initialContactParam.apply { page++ }
            callback.onResult(data, null, nextPageToken)
        }
    }

    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<UserInfoPageKeyedDataSource.ContactParam>,
            callback: PageKeyedDataSource.LoadCallback<UserInfoPageKeyedDataSource.ContactParam, UserInfo>
    ) {
        // The same key object is incremented and returned, so each successful load moves it
        // forward by one page.
        load(params.key, params.requestedLoadSize) { data ->
            params.key.apply { page++ }
            callback.onResult(data, params.key)
        }
    }

    private fun load(tokenHolder: UserInfoPageKeyedDataSource.ContactParam, size: Int, onLoaded: (data: List<UserInfo>) -> (Unit)) {
        val params: HashMap<String, Any> = hashMapOf()

        // An empty id or keyword is left out of the query instead of being sent as an empty value.
        if (tokenHolder.id.isNotEmpty()) {
            params["id"] = tokenHolder.id
        }

        if (tokenHolder.keyword.isNotEmpty()) {
            params["searchText"] = tokenHolder.keyword
        }

        params["pageindex"] = tokenHolder.page
        params["pagesize"] = size

        userService.getFollowers(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = FollowerErrorLogger,
                        onSuccess = FollowersResponseHandler(onLoaded)
                )
                .addTo(compositeDisposable)
    }
}
