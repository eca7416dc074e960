/*
 * Pages through suggested users for a target and keyword, feeding the results to Paging's
 * `PageKeyedDataSource`. Both `loadInitial` and `loadAfter` go through `loadPage`, which runs the
 * service call in the given scope. That call maps each response into `User` objects and hands the
 * list to the Paging callback. `loadPage` publishes loading, loaded, empty or error states to
 * `state`. On a failure it saves a closure so that `retry` can run the same load again.
 * `cancelLoading` cancels the scope itself, so no further loads can start afterwards.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.repository.userslist.CampaignTargetUsersService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UserPageDataSource(
    private val scope: CoroutineScope,
    private val service: CampaignTargetUsersService,
    private var targetId: Long,
    private var keyword: String
) :
    PageKeyedDataSource<Int, User>() {
    val type: Int = 1
    val state = MutableLiveData<Resource<NetworkState>>()
    private var retryAction: (() -> Any)? = null

    fun getTargetId(): Long = targetId

    fun getKeyword(): String = keyword

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, User>,
    ) {

        loadPage(type, params.requestedLoadSize) {
            // An empty result returns a null next key, and that null ends paging. A non-empty
            // first load sets the next key to 2.
            val nextPage = if (it.isEmpty()) null else type + 1
            callback.onResult(it, null, nextPage)
        }
    }


    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, User>) {

        val page = params.key
        loadPage(page, params.requestedLoadSize) {
            // For a key of 2, a non-empty page gives a next key of 3. An empty page gives null,
            // and no more pages are requested.
            val nextPage = if (it.isEmpty()) null else params.key + 1
            callback.onResult(it, nextPage)
        }
    }


    /**
     * The first argument is passed to the service as its first parameter and also chooses the
     * loading state. A value of 1 reports loading-initial, and any other value reports
     * loading-more.
     */
    private fun loadPage(type: Int, page: Int, onResult: (List<User>) -> Unit) {
        scope.launch {
            state.value = Resource(
                if (type == 1) NetworkState.loadingInitial() else NetworkState.loadingMore()
            )
            try {
                val response = service.getSuggestedUsers(type, page, getTargetId(), getKeyword());
                if (!response.isSuccessful) {
                    onResult(emptyList())
                    throw Exception(response.message())
                }
                val data = response.body()?.data


                val users:List<User> = data?.map { CampaignMappers.UserMapper.fromTargetUser().invoke(it) } ?: emptyList()
                onResult(users)

                state.postValue(
                    Resource(
                        when {
                            // The empty state is reported only for the first load when no data
                            // comes back. If a later load comes back empty, it still reports
                            // loaded.
                            type != 1 || !data.isNullOrEmpty() -> NetworkState.loaded()
                            else -> NetworkState.empty()
                        }

                    )
                )
            } catch (it: Throwable) {
                // The closure holds the same arguments and the same Paging callback. On a retry,
                // the result goes to the load that failed.
                retryAction = { loadPage(type, page, onResult) }
                state.postValue(
                    Resource(   NetworkState.error(it.message ?: "unknown error"), error = it,
                    )
                )
            }
        }
    }

    fun retry() {
        val retry = retryAction
        // The action is cleared before it runs. A second call to `retry` then does nothing unless
        // the new attempt fails and stores the action again.
        retryAction = null
        retry?.invoke()
    }

    fun cancelLoading() {
        scope.cancel()
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, User>) {
    }

}
