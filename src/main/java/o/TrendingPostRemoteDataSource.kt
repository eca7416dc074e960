/*
 * Pages trending posts for one category from TrendingPostService into a PageKeyedDataSource keyed
 * by page number. The initial load either hands back the supplied initialValues or fetches
 * startPageAt. Later prepends and appends fetch the page in params.key. Every request subscribes
 * on the io scheduler and delivers on the main thread. Each subscription joins the shared
 * CompositeDisposable, so disposing it cancels pending loads. Adjacent keys come from
 * previousPageKey and nextPageKey, which give null when enablePagination is false and so stop
 * paging in that direction. A non-null strictResultLimit truncates every delivered page.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.explore.data.repository.TrendingPostService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Custom DataSource used for loading data from Server.
 */
@Suppress("UNUSED_PARAMETER")
class TrendingPostRemoteDataSource(
    private val trendingPostService: TrendingPostService,

    private val compositeDisposable: CompositeDisposable,
    private var category: String,
    private var startPageAt: Int,
    private var initialValues: List<TrendingPost>,

    private val enablePagination: Boolean,
    private val strictResultLimit: Int?,

    ) : PageKeyedDataSource<Int, TrendingPost>() {

    companion object {
        private const val TAG = "TrendingPostRemoteDataSource"
    }

    /**
     * Load initial data.
     * This method is called first to initialize a PagedList with data.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TrendingPost>
    ) {
        // Load data from Server if empty initial values.
        if (initialValues.isEmpty())
            // The request asks for startPageAt with the requested load size. A null response body
            // becomes an empty list. On success with startPageAt 1, pagination on and
            // strictResultLimit 5, a 20-post response delivers 5 posts with previous key null and
            // next key 2. On error it delivers an empty list with both keys null, so no further
            // pages load either way.
            trendingPostService.getTrendingPostList(
                category = category,
                page = startPageAt,
                limit = params.requestedLoadSize
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Logs.error(TAG, "Something wrong with explore Trending list.", error)

                        callback.onResult(listOf(), null, null)
                    },
                    onSuccess = {
                        val data = it.data.orEmpty().toTrendingPosts()
                        callback.onResult(
                            if (strictResultLimit != null) data.take(strictResultLimit) else data,
                            previousPageKey(startPageAt),
                            nextPageKey(startPageAt)
                        )
                    }
                )
                .addTo(compositeDisposable)
        else {
            // We don't need to load new data, just return initial values instead.
            callback.onResult(
                if (strictResultLimit != null) initialValues.take(strictResultLimit) else initialValues,
                previousPageKey(startPageAt),
                nextPageKey(startPageAt)
            )
        }
    }

    /**
     * Load before
     * Prepend page with the key specified by [LoadParams.key].
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TrendingPost>) {
        // The callback's adjacent key is previousPageKey(params.key). Prepending page 3 sets up
        // page 2 next, and prepending page 1 yields null, which ends prepending. An error delivers
        // an empty list with a null key, which also ends prepending.
        trendingPostService.getTrendingPostList(
            category = category,
            page = params.key,
            limit = params.requestedLoadSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logs.error(TAG, "Something wrong with explore Trending list.", error)

                    callback.onResult(listOf(), null)
                },
                onSuccess = {
                    val data = it.data.orEmpty().toTrendingPosts()
                    callback.onResult(
                        if (strictResultLimit != null) data.take(strictResultLimit) else data,
                        previousPageKey(params.key)
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Load after
     * Append page with the key specified by [LoadParams.key].
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TrendingPost>) {
        // The callback's adjacent key is nextPageKey(params.key), so appending page 3 sets up page
        // 4 next. Only an error, which gives a null key, or disabled pagination stops further
        // appends.
        trendingPostService.getTrendingPostList(
            category = category,
            page = params.key,
            limit = params.requestedLoadSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logs.error(TAG, "Something wrong with explore Trending list.", error)

                    callback.onResult(listOf(), null)
                },
                onSuccess = {
                    val data = it.data.orEmpty().toTrendingPosts()
                    callback.onResult(
                        if (strictResultLimit != null) data.take(strictResultLimit) else data,
                        nextPageKey(params.key)
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Returns the previous page number, or null when pagination is disabled
     * or the given page is the first one.
     */
    private fun previousPageKey(page: Int): Int? =
        if (enablePagination && page > 1) page.dec() else null

    /**
     * Returns the next page number, or null when pagination is disabled.
     */
    private fun nextPageKey(page: Int): Int? = if (enablePagination) page.inc() else null
}
