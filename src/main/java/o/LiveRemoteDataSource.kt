/*
 * Pages a list of ExploreLive items for Android Paging by calling ExploreService.getLiveList with
 * an Int page key, then mapping each response through LiveMapper. The first load either uses the
 * supplied initialValues without a request or fetches the page before startPage. Later loads use
 * the keys returned by earlier callbacks. Every request runs on the io scheduler, delivers on the
 * main thread, and is added to the shared CompositeDisposable so its owner can dispose outstanding
 * loads. Failures are logged and reported as an empty page with null keys, which stops paging in
 * that direction.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.model.response.ExploreBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreLiveResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 直播间类型数据源 - 远程数据
 */
class LiveRemoteDataSource(
    private val exploreService: ExploreService,
    private val compositeDisposable: CompositeDisposable,
    private var url: String,
    private var startPage: Int,
    private var initialValues: List<ExploreLive>
) :
    PageKeyedDataSource<Int, ExploreLive>() {

    companion object {
        private const val TAG = "LiveRemoteDataSource"
    }

    private val mapper: LiveMapper = LiveMapper()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ExploreLive>
    ) {
        // startPage is shifted down by one, so a startPage of 1 requests page 0; prevKey(0) is
        // then null, so nothing loads before it.
        val page: Int = startPage - 1
        // With preset values, the initial page is reported at once, without a request. A next key
        // is given only when the list is exactly requestedLoadSize long, so 20 items for a size of
        // 20 gives page + 1.
        if (initialValues.isEmpty()) {
            exploreService.getLiveList(url, page, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Logger.error(
                        TAG,
                        "Something wrong with explore horizontal list. Url: $url",
                        it
                    )
                    callback.onResult(emptyList(), null, null)
                }, onSuccess = {
                    val data = mapper.map(it.data ?: listOf())
                    val hasNextPage = if (it.meta != null) {
                        // When meta is present it alone decides hasNextPage; otherwise the
                        // top-level hasMorePages flag does, and a missing flag counts as false.
                        it.meta?.hasNextPage == true
                    } else {
                        it.hasMorePages == true
                    }
                    callback.onResult(data, prevKey(page), nextKey(page, hasNextPage))
                }).addTo(compositeDisposable)
        } else {
            callback.onResult(
                initialValues,
                prevKey(page),
                nextKey(page, initialValues.size == params.requestedLoadSize)
            )
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExploreLive>
    ) {
        // Only a previous key is returned here, and the response's next-page flags are not read.
        exploreService.getLiveList(url, params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.error(TAG, "Something wrong with explore horizontal list. Url: $url", it)
                callback.onResult(emptyList(), null)
            }, onSuccess = {
                val data = mapper.map(it.data ?: listOf())
                callback.onResult(data, prevKey(params.key))
            }).addTo(compositeDisposable)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExploreLive>
    ) {
        // The next key comes from the same meta or hasMorePages check used in loadInitial.
        exploreService.getLiveList(url, params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.error(TAG, "Something wrong with explore horizontal list. Url: $url", it)
                callback.onResult(emptyList(), null)
            }, onSuccess = {
                val data = mapper.map(it.data ?: listOf())
                val hasNextPage = if (it.meta != null) {
                    it.meta?.hasNextPage == true
                } else {
                    it.hasMorePages == true
                }
                callback.onResult(data, nextKey(params.key, hasNextPage))
            }).addTo(compositeDisposable)
    }

    /**
     * Page 0 is the lowest key, so page 3 gives 2 and page 0 gives null.
     */
    private fun prevKey(page: Int): Int? = if (page > 0) page - 1 else null

    private fun nextKey(page: Int, hasNextPage: Boolean): Int? {
        // A null key tells the paging library that no more pages follow, so loadAfter is not
        // called again.
        return if (hasNextPage) page + 1 else null
    }

}
