/*
 * Pages live posts from a single URL using row offsets as page keys. `loadInitial` and `loadAfter`
 * both go through `fetchLive`, which adds offset and limit to the base request parameters. It runs
 * the call on the IO scheduler and hands results back on the main thread. A failed request
 * delivers an empty list, and because that list is shorter than the requested size, the next key
 * becomes null and paging stops.
 */
package o

import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.post.LivePost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LiveSeeMoreDataSource(
    private val url: String
) : PageKeyedDataSource<Int, LivePost>() {
    companion object {
        private val TAG = LiveSeeMoreDataSource::class.java.simpleName
    }

    /**
     * `retry(2)` resubscribes up to twice after an error, so a load makes at most three attempts
     * before the error handler runs.
     */
    private val retryCount: Long = 2
    private val repository by lazy { ExploreRepository.newInstance() }
    private val disposables = CompositeDisposable()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LivePost>) {
        // Page keys are row offsets, so each key is the number of rows already loaded. After an
        // initial load of 60 rows, the next key reads offset 60.
        val offset = params.key
        fetchLive(offset, params.requestedLoadSize) {
            // A full page means more may follow. At key 60 with 20 requested, 20 rows give next
            // key 80, while 12 rows give null, which ends loading.
            val nextKey = if (it.size == params.requestedLoadSize) (params.key + it.size) else null
            callback.onResult(it, nextKey)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LivePost>
    ) {
        fetchLive(0, params.requestedLoadSize) {
            // The initial load starts at offset 0, so the next page starts after its rows. There is
            // no previous key because paging only runs forward.
            val nextKey = if (it.size == params.requestedLoadSize) it.size else null
            callback.onResult(it, null, nextKey)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LivePost>) {

    }

    private fun fetchLive(offset: Int, limit: Int, onLoaded: (body: List<LivePost>) -> Unit) {
        val variables: MutableMap<String, Any> = RequestParams.value()
        variables["offset"] = offset
        variables["limit"] = limit

        // Each subscription is added to `disposables`, so the same composite holds every page
        // request made by this source.
        disposables.add(
            repository.getExplorableLiveContent(url, variables)
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        onLoaded(emptyList())
                        AppLog.e(TAG, "getLiveContent Error: url: $url error: ${it.stackTrace}", it)
                    },
                    onSuccess = {
                        AppLog.d(TAG, "getLiveContent url: $url body size: ${it.data?.data?.size}")
                        onLoaded(it.data?.data ?: emptyList())
                    }
                )
        )
    }
}
