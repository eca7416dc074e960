package o

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavArgs
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.networkmodels.CampaignPostsResponse
import com.belsarel.campaigns.repository.posts.CampaignPostListService
import com.belsarel.campaigns.ui.list.CampaignRecyclerView
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

// The ad's post picker (o.PostListFragment) and the pieces it and its data source (o.GoldenGemPostDataSource) name.

/** Which of the user's posts the picker pages: all of them, or only videos (a watch-video ad). */
enum class PostsType { ALL, VIDEO }

typealias PostFilter = PostsType

typealias PostType = PostsType

/** The posts picked before any is picked. */
object EmptyPosts {
    fun value(): List<CampaignPost> = emptyList()
}

/** A paged request's status as the post pages post it (o.Status under the data source's name). */
typealias ResultStatus = Status

typealias SpacingItemDecoration = SpacingDecoration

fun toCampaignType(type: String?): CampaignType = type.toCampaignType()

/** The load state a paged request's status stands for (an empty first page is a success, see [isEmpty]). */
val Status.loadState: LoadState get() = getStatus().state

internal fun CampaignRecyclerView.showInitialLoading() = showLoading()

internal fun CampaignRecyclerView.showLoadingMore() = showFooterLoading()

/** The campaign posts of a user, one page of [limit] at [page], as the data source calls them. */
internal fun CampaignPostListService.fetchAll(userId: Long, limit: Int, page: Int): Single<CampaignPostsResponse> =
    getUserPosts(userId, pageSize = limit, pageIndex = page)

internal fun CampaignPostListService.fetchVideos(userId: Long, limit: Int, page: Int): Single<CampaignPostsResponse> =
    getUserVideos(userId, pageSize = limit, pageIndex = page)

/** Tries a failed request again [times] times, waiting a second longer each time, then gives up with the last error. */
fun <T> Single<T>.retryWithDelay(times: Int = 2): Single<T> = retryWhen { errors ->
    errors.zipWith(Flowable.range(1, times + 1)) { error, attempt -> if (attempt > times) throw error else attempt }
        .flatMap { Flowable.timer(it.toLong(), TimeUnit.SECONDS) }
}

/** The picker's navigation argument: the ad ("post") whose posts are picked; Save writes the picked ones back onto it. */
data class PostListArgs(val post: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostListArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            return PostListArgs(requireNotNull(bundle.getParcelable("post")) { "Required argument \"post\" is missing" })
        }
    }
}

/**
 * The picker's state: the user's campaign posts of the chosen filter in pages (o.GoldenGemPostDataSource), the
 * request's status, and the posts picked so far.
 */
class PostListViewModel(application: Application) : AndroidViewModel(application) {

    private val service by lazy {
        NetworkConfig.retrofit(NetworkConfig.endpoint()).create(CampaignPostListService::class.java)
    }
    private val filter = MutableLiveData<PostsType>()
    private val source = MutableLiveData<GoldenGemPostDataSource>()
    private val picked = MutableLiveData<List<CampaignPost>>(emptyList())

    val pagedPosts: LiveData<PagedList<CampaignPost>> = Transformations.switchMap(filter) { type ->
        val factory = object : DataSource.Factory<Int, CampaignPost>() {
            override fun create(): DataSource<Int, CampaignPost> =
                GoldenGemPostDataSource(service, type).also { source.postValue(it) }
        }
        // The source numbers its pages, so the first load is one page too (not Paging's default of three).
        LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(10).setEnablePlaceholders(false).build()).build()
    }

    val state: LiveData<Resource<Status>> = Transformations.switchMap(source) { it.result }

    val posts: LiveData<List<CampaignPost>> get() = picked

    fun setFilter(type: PostFilter) {
        if (filter.value != type) filter.value = type
    }

    fun updatePosts(posts: List<CampaignPost>) {
        picked.value = posts
    }

    fun refresh() {
        source.value?.refresh()
    }

    /** A failed page is asked for again by loading the list afresh. */
    fun onRetry() = refresh()

    override fun onCleared() {
        source.value?.clear()
    }

    companion object {
        /** How many posts the own section takes (o.CampaignPostsViewModel's page limit). */
        fun ownSectionLimit(): Int = 5
    }
}

/**
 * Pages the signed-in user's campaign posts of one type (o.CampaignPostsViewModel's source) through
 * o.GoldenGemPostDataSource, with the request's state as o.NetworkState events.
 */
class PostListFactory {

    fun create(config: PagedList.Config, type: PostType): PostListSource<CampaignPost> {
        val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(CampaignPostListService::class.java)
        val source = MutableLiveData<GoldenGemPostDataSource>()
        val factory = object : DataSource.Factory<Int, CampaignPost>() {
            override fun create(): DataSource<Int, CampaignPost> =
                GoldenGemPostDataSource(service, type).also { source.postValue(it) }
        }
        val pages = LivePagedListBuilder(factory, config).build()
        val state = Transformations.switchMap(source) { s -> Transformations.map(s.result) { it.toNetworkEvent() } }
        return object : PostListSource<CampaignPost> {
            override fun pagedList() = pages
            override fun networkState() = state
            override fun refresh() {
                source.value?.refresh()
            }

            override fun invalidate() {
                source.value?.invalidate()
            }

            override fun retry() {
                source.value?.clear()
            }

            // The posts take no campaign filter (all, post or follow ads).
            override fun filter(filterType: FilterType) = Unit
        }
    }

    private fun Resource<Status>.toNetworkEvent(): Event<NetworkState> {
        val request = data as Status.Request
        val state = when (request.state) {
            LoadState.INITIAL_RUNNING -> NetworkState.loadingInitial()
            LoadState.RUNNING -> NetworkState.loadingMore()
            LoadState.SUCCESS -> NetworkState.loaded()
            LoadState.EMPTY -> NetworkState.empty()
            LoadState.FAILED -> NetworkState.error(request.message)
        }
        return Event(state, status != false, request.message)
    }
}
