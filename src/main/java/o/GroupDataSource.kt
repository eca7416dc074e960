/*
 * Pages a user's following groups for Paging by page number, starting at 1 and adding 1 for each
 * loaded page. loadInitial records the requested size and every later page reuses it, fetching
 * through UserService.getFollowingGroups with the user id. The first page gets a made-up "All"
 * group put in front, so the list always opens with it, while later pages carry only server
 * groups. Fetching runs on the io scheduler with results on the main thread, and each subscription
 * is added to compositeDisposable.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.profile.data.model.FollowingGroup
import com.belsarel.profile.data.repository.UserService
import com.belsarel.profile.data.repository.model.response.GroupResponse
import com.belsarel.profile.data.repository.model.response.toFollowingGroups
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GroupDataSource(private val userId: String, private val userService: UserService) : PageKeyedDataSource<Int, FollowingGroup>() {

    private val compositeDisposable = CompositeDisposable()

    // Every page is requested with the initial load size, so page numbers stay aligned.
    private var loadSize = 0

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FollowingGroup>) {
        val page = 1
        // For example, if Paging first asks for 30, every later page also asks for 30, even when
        // Paging requests a different size for appends.
        loadSize = params.requestedLoadSize
        fetchGroups(
            page = page,
            size = loadSize,
            onLoaded = {
                callback.onResult(it, null, page + 1) // prevPage, nextPage
            })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FollowingGroup>) {
        // ignored, since we only ever append to our initial load
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FollowingGroup>) {
        fetchGroups(
            page = params.key,
            size = loadSize,
            onLoaded = {
                callback.onResult(it, params.key + 1)// nextPage
            })
    }

    private fun fetchGroups(page: Int, size: Int, onLoaded: (List<FollowingGroup>) -> Unit) {
        userService
            .getFollowingGroups(
                hashMapOf(
                    "pageIndex" to page,
                    "pageSize" to size,
                    "id" to userId,
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    if (it.isSuccess) {
                        // A null data body counts as an empty page, so page 1 then holds only the
                        // "All" entry.
                        val data = it.data?.data ?: arrayListOf()
                        val newData = arrayListOf<GroupResponse>().also { list ->
                            list.addAll(data)
                            // add all category
                            if (page == 1) {
                                // Index 0 puts it first. With 30 server groups, page 1 delivers 31
                                // items, while the log line below counts only the 30.
                                list.add(0, GroupResponse(0, "All", true))
                            }
                        }
                        AppLog.d(TAG, "API success items count: ${data.size}")
                        onLoaded(newData.toFollowingGroups())
                    } else {
                        // On a failed status or an error, onLoaded is not called, so the callback
                        // gets no result for that page.
                        AppLog.d(TAG, "API status failed")
                    }
                },
                onError = {
                    AppLog.e(TAG, it.message, it)
                }
            ).addTo(compositeDisposable)
    }

    companion object {
        private const val TAG = "GroupDataSource"
    }
}
