package o

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.TrendingPostService
import com.belsarel.explore.data.repository.model.response.ExploreLiveResponse
import com.belsarel.explore.data.repository.model.response.ExploreMomentResponse
import com.belsarel.explore.data.repository.model.response.ExplorePostResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import shared.ExploreUserItem

/** What an explore section holds: a post, a moment, a live stream or a user. */
interface ExploreItem

/** A post of an explore section. */
class ExplorePost(val post: ExplorePostResponse) : ExploreItem {
    /** The first media's thumbnail (a video's own thumbnail first), as a full URL. */
    val coverUrl: String?
        get() = post.mediaContents?.firstOrNull()?.let { media ->
            util.PathUtils.normalize(media.videoThumbnailUrl?.takeIf { media.type == "video" && it != "/" } ?: media.thumbnail?.ifEmpty { media.url } ?: media.url ?: "")
        }
}

/** A page of an explore section's posts, in order. */
fun List<ExplorePostResponse>.toPostItems(): List<ExplorePost> = map { ExplorePost(it) }

/** Reads one explore section's items from the section's own apiUrl, as its type says. */
class ExploreSectionRepository(private val exploreService: ExploreService, private val config: PagedList.Config) {
    private var postSource: PageKeyedDataSource<Int, ExplorePost>? = null

    fun fetchPosts(apiUrl: String, pageIndex: Int, pageSize: Int): Single<List<ExplorePost>> =
        exploreService.getHorizontalPostList(apiUrl, pageIndex, pageSize).map { response -> response.data.orEmpty().toPostItems() }

    fun fetchUsers(apiUrl: String, pageIndex: Int, pageSize: Int): Single<List<ExploreUserItem>> =
        exploreService.getUserList(apiUrl, pageIndex, pageSize).map { response -> response.data.orEmpty().map { ExploreUserItem(it) } }

    fun fetchMoments(apiUrl: String, pageIndex: Int, pageSize: Int): Single<List<ExploreMomentResponse>> =
        exploreService.getMomentList(apiUrl, pageIndex, pageSize).map { it.data.orEmpty() }

    /** Live lists page by offset: page n of size s starts at (n - 1) * s. */
    fun fetchLive(apiUrl: String, pageIndex: Int, pageSize: Int): Single<List<ExploreLiveResponse>> =
        exploreService.getLiveList(apiUrl, (pageIndex - 1) * pageSize, pageSize).map { it.data.orEmpty() }

    /** A section's posts page by page from startPage, starting with the ones it already carries. */
    fun pagedPosts(apiUrl: String, initialPosts: List<ExplorePost>, startPage: Int = 1): LiveData<PagedList<ExplorePost>> =
        LivePagedListBuilder(object : androidx.paging.DataSource.Factory<Int, ExplorePost>() {
            override fun create() = object : PageKeyedDataSource<Int, ExplorePost>() {
                override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ExplorePost>) {
                    val posts = load(startPage, params.requestedLoadSize)
                    callback.onResult(posts.ifEmpty { initialPosts }, null, if (posts.isEmpty()) null else startPage + 1)
                }

                override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ExplorePost>) {
                }

                override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ExplorePost>) {
                    val posts = load(params.key, params.requestedLoadSize)
                    callback.onResult(posts, if (posts.isEmpty()) null else params.key + 1)
                }

                // Paging runs this on its fetch thread; a failed call is an empty page.
                private fun load(pageIndex: Int, pageSize: Int) =
                    try { fetchPosts(apiUrl, pageIndex, pageSize).blockingGet() } catch (e: Exception) { emptyList() }
            }.also { postSource = it }
        }, config).build()

    fun invalidate() {
        postSource?.invalidate()
    }
}

/** An explore list's section and what it holds, under the names the list's paged source (o.ExplorePagedListSource) gives them. */
typealias ExploreCard<T> = ExploreSection<T>
typealias ExploreContent = ExploreItem

/** A trending post is an explore post (the same response, from the trending service). */
typealias TrendingPost = ExplorePost

fun List<ExplorePostResponse>.toTrendingPosts(): List<TrendingPost> = toPostItems()

/** A paged list's observer base (o/PagedListHandler.kt), under the name the trending posts' fetcher gives it. */
typealias PagedFetcher<T> = PagedListHandler<T>

/** The trending posts' page source (o/TrendingPostRemoteDataSource.kt), under the name its factory gives it. */
typealias TrendingPostDataSource = TrendingPostRemoteDataSource

/** The app's logger, under the name the trending page source gives it. */
typealias Logs = Logger

/** Trending posts of a category, and the trending categories, from the trending service. */
class TrendingPostRepository(private val trendingPostService: TrendingPostService, private val config: PagedList.Config) {
    private var postFactory: TrendingPostDataSourceFactory? = null
    private var posts: LiveData<PagedList<TrendingPost>>? = null

    fun pagedPosts(category: String, startPageAt: Int, initialValues: List<TrendingPost>, enablePagination: Boolean,
                   strictResultLimit: Int?, disposables: CompositeDisposable,
                   boundaryCallback: PagedList.BoundaryCallback<TrendingPost>? = null): LiveData<PagedList<TrendingPost>> {
        val factory = TrendingPostDataSourceFactory(trendingPostService, category, startPageAt, initialValues, enablePagination, strictResultLimit, disposables)
        postFactory = factory
        return LivePagedListBuilder(factory, config).setBoundaryCallback(boundaryCallback).build().also { posts = it }
    }

    /** The posts as o.TrendingPostsFetcher asks for them: pagedPosts, with its fetcher's boundary callback. */
    fun fetch(category: String, startPageAt: Int, initialValues: List<TrendingPost>, enablePagination: Boolean, strictResultLimit: Int?,
              disposables: CompositeDisposable, boundaryCallback: PagedList.BoundaryCallback<TrendingPost>): LiveData<PagedList<TrendingPost>> =
        pagedPosts(category, startPageAt, initialValues, enablePagination, strictResultLimit, disposables, boundaryCallback)

    fun pagedTopics(startPageAt: Int, initialValues: List<CategoryItem>, disposables: CompositeDisposable): LiveData<PagedList<CategoryItem>> =
        LivePagedListBuilder(object : androidx.paging.DataSource.Factory<Int, CategoryItem>() {
            override fun create() = CategoryDataSource(trendingPostService, disposables, startPageAt, initialValues)
        }, config).build()

    /** The posts start again from page 1 of this category. */
    fun setCategory(category: String) {
        postFactory?.updateCategory(category)
    }

    fun invalidate() {
        posts?.value?.dataSource?.invalidate()
    }
}
