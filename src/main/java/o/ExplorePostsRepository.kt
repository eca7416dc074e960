/*
 * Builds paged LiveData streams of category posts and trending posts from TrendingPostService, all
 * using the injected PagedList.Config. Each call to categoryPosts or trendingPosts replaces the
 * stored factory of that kind. The invalidate methods therefore reach only the factory behind the
 * most recently built stream. Invalidating before any stream of that kind has been built does
 * nothing.
 */
package o

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.explore.data.repository.TrendingPostService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ExplorePostsRepository @Inject constructor(
    private val exploreService: TrendingPostService,
    private val pageListConfig: PagedList.Config
) {

    /**
     * Both factories are lateinit because they exist only after their stream is first requested,
     * so every use is guarded with isInitialized.
     */
    private lateinit var trendingFactory: TrendingPostsFactory
    private lateinit var categoryFactory: CategoryPostsFactory

    fun categoryPosts(
        category: String,
        prefetchDistance: Int,
        initialValues: List<CategoryPost>,
        showWatermark: Boolean,
        initialPage: Int?,
        compositeDisposable: CompositeDisposable,
        callback: PagedList.BoundaryCallback<CategoryPost>? = null
    ): LiveData<PagedList<CategoryPost>> {
        // Overwrites any earlier category factory, so later invalidateCategory calls act only on
        // the stream returned here.
        categoryFactory = CategoryPostsFactory(
            exploreService,
            category,
            prefetchDistance,
            initialValues,
            showWatermark,
            initialPage,
            compositeDisposable
        )
        // prefetchDistance is also used as the initial load key
        return categoryFactory.toLiveData(
            pageListConfig,
            prefetchDistance,
            callback
        )
    }

    fun invalidateCategory(category: String) {
        // Without this guard, calling invalidateCategory before categoryPosts would throw
        // UninitializedPropertyAccessException.
        if (::categoryFactory.isInitialized) {
            categoryFactory.invalidateCategory(category)
        }
    }

    fun trendingPosts(
        prefetchDistance: Int,
        initialValues: List<TrendingPost>,
        compositeDisposable: CompositeDisposable,
        callback: PagedList.BoundaryCallback<TrendingPost>? = null
    ): LiveData<PagedList<TrendingPost>> {
        trendingFactory = TrendingPostsFactory(
            exploreService,
            prefetchDistance,
            initialValues,
            compositeDisposable
        )
        // As in categoryPosts, prefetchDistance is also passed as the initial load key.
        return trendingFactory.toLiveData(
            pageListConfig,
            prefetchDistance,
            callback
        )
    }

    fun invalidateTrending() {
        // Does nothing if trendingPosts has not been called yet, instead of throwing.
        if (::trendingFactory.isInitialized) {
            trendingFactory.invalidate()
        }
    }
}
