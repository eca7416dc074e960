/*
 * Pages the users being followed for Paging's PageKeyedDataSource, fetching each page from
 * UserService.getFollowing. One PageToken carries both the filters (id, search text, group) and
 * the page number. After each successful fetch its page is raised in place and the same object is
 * handed back as the next key, so loadInitial and every loadAfter share one token. Requests run on
 * the io scheduler, results arrive on the main thread, and each subscription is added to the
 * inherited disposables.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import com.belsarel.profile.data.repository.model.response.toUserInfoList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FollowingDataSource(private val initialContactParam: PageToken, userService: UserService) : BaseUserDataSource(userService) {

    override fun loadInitial(params: LoadInitialParams<PageToken>, callback: LoadInitialCallback<PageToken, UserInfo>) {
        fetchFollowing(initialContactParam, params.requestedLoadSize) {
            // The request map has already captured the old page, so if page starts at 1, this
            // loads page 1 and then passes the same token, now at 2, as the next key. The previous
            // key is null, so nothing is ever loaded before the first page.
            callback.onResult(it, null, initialContactParam.also { token ->
                token.page += 1
            }) // prevPage, nextPage
        }
    }

    override fun loadAfter(params: LoadParams<PageToken>, callback: LoadCallback<PageToken, UserInfo>) {
        fetchFollowing(
            pageToken = params.key,
            size = params.requestedLoadSize,
            onLoaded = {
                callback.onResult(it, params.key.also { token ->
                    token.page += 1
                })// nextPage
            })
    }

    private fun fetchFollowing(pageToken : PageToken, size: Int, onLoaded: (List<UserInfo>) -> Unit) {
        userService
            .getFollowing(HashMap<String, Any>().also {
                // Filters that are empty strings are left out of the request entirely rather than
                // sent blank.
                if (pageToken.id.isNotEmpty()) it["id"] = pageToken.id
                if (pageToken.searchText.isNotEmpty())
                    it["searchText"] = pageToken.searchText
                // A group named "All" is treated like no group and is not sent, which matches the
                // catch-all entry that GroupDataSource puts first.
                if (pageToken.group.isNotEmpty() && pageToken.group != "All")
                    it["group"] = pageToken.group
                it["pageindex"] = pageToken.page
                it["pagesize"] = size
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    if (it.isSuccess) {
                        val data = it.data?.data.toUserInfoList()
                        AppLog.d(TAG, "API success items count: ${data.size}")
                        onLoaded(data)
                    } else {
                        // On a failed status or an error, onLoaded is not called, so the paging
                        // callback gets no result and the page is not advanced; only a log line is
                        // written.
                        AppLog.d(TAG, "API status failed")
                    }
                },
                onError = {
                    AppLog.e(TAG, it.message, it)
                }
            ).addTo(disposables)
    }

    companion object {
        private const val TAG = "FollowingDataSource"
    }
}
