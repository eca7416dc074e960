/*
 * Pages explore posts by integer page key, fetching each page from ExploreService on an IO thread
 * and delivering it on the main thread. The first page comes from initialValues without a request
 * when any are supplied, otherwise from a request at startPageAt; later pages step the key by one
 * in either direction. Every subscription joins the shared CompositeDisposable, so disposing it
 * cancels pending loads. strictResultLimit truncates every page, and a failure is logged and
 * reported as an empty page with null keys, which ends paging in that direction.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.explore.data.repository.ExploreService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.ExplorePost as ExplorePostItem

class ExplorePostDataSource(
    private val exploreService: ExploreService,
    private val compositeDisposable: CompositeDisposable,
    private val url: String,
    private val startPageAt: Int,
    private val initialValues: List<ExplorePostItem>,
    private val enablePagination: Boolean,
    private val strictResultLimit: Int?
) : PageKeyedDataSource<Int, ExplorePostItem>() {

    companion object {
        private const val TAG = "PostRemoteDataSource"
    }

    /**
     * With initialValues present, requestedLoadSize is ignored and no request is made.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ExplorePostItem>
    ) {
        if (initialValues.isEmpty()) {
            exploreService.getHorizontalPostList(url, startPageAt, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        AppLog.instance.error(
                            TAG,
                            "Something wrong with explore horizontal list. Url: $url",
                            it
                        )
                        callback.onResult(emptyList(), null, null)
                    },
                    onSuccess = {
                        val items = it.data.orEmpty().toPostItems()
                        val limitedItems =
                            if (strictResultLimit != null) items.take(strictResultLimit) else items
                        callback.onResult(limitedItems, prevKey(startPageAt), nextKey(startPageAt))
                    }
                )
                .addTo(compositeDisposable)
        } else {
            // Example: limit 3 and 10 initial values delivers the first 3; with pagination and
            // startPageAt 1 the keys are prev null and next 2.
            val limitedInitialValues =
                if (strictResultLimit != null) initialValues.take(strictResultLimit) else initialValues
            callback.onResult(
                limitedInitialValues,
                prevKey(startPageAt),
                nextKey(startPageAt)
            )
        }
    }

    /**
     * The returned previous key is derived from the page just fetched: key 3 gives 2, key 1 gives
     * null.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExplorePostItem>
    ) {
        val page = params.key

        exploreService.getHorizontalPostList(url, page, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    AppLog.instance.error(
                        TAG,
                        "Something wrong with explore horizontal list. Url: $url",
                        it
                    )
                    callback.onResult(emptyList(), null)
                },
                onSuccess = {
                    val items = it.data.orEmpty().toPostItems()
                    val limitedItems =
                        if (strictResultLimit != null) items.take(strictResultLimit) else items
                    callback.onResult(limitedItems, prevKey(page))
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The next key is page + 1 whenever pagination is on, even when the fetched page is empty, so
     * the following page is still requested.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ExplorePostItem>
    ) {
        val page = params.key

        exploreService.getHorizontalPostList(url, page, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    AppLog.instance.error(
                        TAG,
                        "Something wrong with explore horizontal list. Url: $url",
                        it
                    )
                    callback.onResult(emptyList(), null)
                },
                onSuccess = {
                    val items = it.data.orEmpty().toPostItems()
                    val limitedItems =
                        if (strictResultLimit != null) items.take(strictResultLimit) else items
                    callback.onResult(limitedItems, nextKey(page))
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Pages below 1 are never requested: 2 maps to 1, while 1 or pagination off maps to null.
     */
    private fun prevKey(page: Int): Int? = if (enablePagination && page > 1) page - 1 else null

    /**
     * No upper bound here; with pagination off both keys are null, so only the initial page loads.
     */
    private fun nextKey(page: Int): Int? = if (enablePagination) page + 1 else null
}
