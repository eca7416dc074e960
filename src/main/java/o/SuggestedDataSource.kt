package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import com.belsarel.profile.data.repository.model.response.toUserInfoList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.UserPagingDataSource.PageKey

class SuggestedDataSource(
    private val initialContactParam: PageKey,
    userService: UserService
) : UserPagingDataSource(userService) {

    companion object {
        val TAG = SuggestedDataSource::class.java.simpleName
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<PageKey>,
        callback: PageKeyedDataSource.LoadInitialCallback<PageKey, UserInfo>
    ) {
        // The initial key object is reused as the next key: after its page loads it is advanced by
        // one and handed back as the next key. No previous key is given, so paging only goes forward.
        fetchSuggested(initialContactParam, params.requestedLoadSize) { data ->
            initialContactParam.page += 1
            callback.onResult(data, null, initialContactParam)
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<PageKey>,
        callback: PageKeyedDataSource.LoadCallback<PageKey, UserInfo>
    ) {
        val keyFetched = params.key
        fetchSuggested(keyFetched, params.requestedLoadSize) { data ->
            keyFetched.page += 1
            callback.onResult(data, keyFetched)
        }
    }

    /**
     * Paginates the suggested people performing a request to the SERVER.
     * @param key containing the query search and page index.
     * @param size page requested size.
     * @param onLoaded callback to notify when the API call has succeeded.
     */
    private fun fetchSuggested(key: PageKey, size: Int, onLoaded: ((List<UserInfo>) -> Unit)) {
        // Request parameters: page index and size from the paging library, a fixed os value, and
        // the search text carried by the key.
        val params = hashMapOf<String, Any>()
        params["pageindex"] = key.page
        params["pagesize"] = size
        params["os"] = "android"
        params["searchText"] = key.query
        userService.getSuggestedPeople(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    // log error
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = {
                    if (it.isSuccess) {
                        // toUserInfoList is called on a possibly null payload; the result is
                        // passed on as the page content.
                        val items = it.data?.data.toUserInfoList().also { l ->
                            AppLogger.info(TAG, "API success items count: ${l.size}")
                        }
                        onLoaded.invoke(items)
                    } else {
                        AppLogger.info(TAG, "API status failed")
                    }
                }
            )
            .addTo(disposables)
    }
}
