/*
 * Pages campaign posts for the Paging library by page number and reports load state through the
 * `result` LiveData. Both `loadInitial` and `loadAfter` go through `loadPosts`. It posts a loading
 * status, parses the user id, and picks `fetchAll` or `fetchVideos` by post type. It then hands
 * the page to the paging callback. A page key leads to key + 1 while the response reports more
 * pages, and to null otherwise, which ends paging. Request subscriptions are collected so that
 * `clear` can cancel them.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.networkmodels.CampaignPostsResponse
import com.belsarel.campaigns.repository.posts.CampaignPostListService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Data Source Class for Campaign Post List
 */
internal class GoldenGemPostDataSource(
    private val campaignPostListService: CampaignPostListService,
    private val postsType: PostsType,
    private val userId: String = UserSession.getCurrent()?.user?.id.orEmpty(),
    private val initialPage: Int = 1
) : PageKeyedDataSource<Int, CampaignPost>() {
    /**
     * LiveData to hold ResultStatus
     */
    val result: MutableLiveData<Resource<ResultStatus>> = MutableLiveData()

    /**
     * Holds each subscription made by `loadPosts`, so in-flight requests can be cancelled
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Load initial Campaign post List
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CampaignPost>
    ) {
        // For example, with `initialPage` 1 and `hasMore` true, the next key is 2. The previous
        // key is null.
        loadPosts(
            true,
            initialPage,
            params.requestedLoadSize
        ) { hasMore, posts ->
            val next: Int? = if (hasMore) initialPage + 1 else null
            AppLog.d(TAG, "Initially loaded ${posts?.size}")

            // A missing data list is sent as an empty list, so the initial callback gets a
            // non-null list.
            callback.onResult(posts ?: emptyList(), null, next)
        }
    }

    /**
     * Load More Campaign Post list
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CampaignPost>) {
        // For example, a load with key 3 and `hasMore` true asks for page 4 next, while `hasMore`
        // false stops further appends.
        loadPosts(false, params.key, params.requestedLoadSize) { hasMore, posts ->
            val next: Int? = if (hasMore) params.key + 1 else null
            AppLog.d(TAG, "Loaded (after) ${posts?.size}")
            callback.onResult(posts ?: emptyList(), next)
        }
    }

    /**
     * `loadInitial` passes a null previous key, so paging has no earlier page to request here, and
     * this callback is never answered.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CampaignPost>) {
        // Ignored!
    }

    private fun loadPosts(
        isInitial: Boolean,
        page: Int,
        loadSize: Int,
        callback: (hasMorePages: Boolean, posts: List<CampaignPost>?) -> Unit
    ) {
        // Separates the first load from an append, so observers can tell which one is in progress.
        val initStatus = if (isInitial) ResultStatus.loading() else ResultStatus.loadingMore()

        // `postValue` sets the LiveData from whatever thread the paging loads run on.
        result.postValue(Resource(initStatus))
        AppLog.d(TAG, "userId = =$userId")
        AppLog.d(TAG, "postsType = =$postsType")
        // userId defaults to an empty string when no session user exists; a non-numeric id
        // replaces the loading status posted above with an error, before any request is made.
        val userIdValue = userId.toLongOrNull() ?: run {
            result.postValue(Resource(ResultStatus.error("invalid user id"), false))
            return
        }
        val singlePosts: Single<CampaignPostsResponse> = when (postsType) {
            PostsType.ALL -> {
                campaignPostListService.fetchAll(
                    userId = userIdValue,
                    limit = loadSize,
                    page = page
                )
            }
            PostsType.VIDEO -> {
                campaignPostListService.fetchVideos(
                    userId = userIdValue,
                    limit = loadSize,
                    page = page
                )
            }
        }
        // On error, only an error `Resource` carrying the throwable is posted. On success, the
        // page goes to the paging callback first, and then success or empty is posted, where empty
        // is used only when the first page has no posts.
        singlePosts
            .retryWithDelay()
            .subscribeBy(
                onError = { error ->
                    val resource =
                        Resource(
                            ResultStatus.error(error.message ?: "unknown err"),
                            false,
                            error = error
                        )
                    result.postValue(resource)
                    AppLog.e(
                        TAG,
                        "getPostApiCall Error: ${error.stackTrace}",
                        error
                    )
                },
                onSuccess = {
                    val posts = it.data ?: emptyList()
                    callback(it.hasMorePages ?: false, posts)
                    val status =
                        if (isInitial && posts.isEmpty()) ResultStatus.empty() else ResultStatus.success()
                    val resource = Resource(status, true)
                    result.postValue(resource)
                }
            ).addTo(disposables)
    }

    /**
     * Invalidates this source, and it cannot load further pages afterwards.
     */
    fun refresh() {
        invalidate()
    }

    /**
     * Clear Disposables.
     */
    fun clear() {
        // `clear` disposes the current subscriptions but leaves the container open to new ones,
        // unlike `dispose`.
        disposables.clear()
    }

    companion object {
        private const val TAG = "GoldenGemPostDataSource"
    }
}
