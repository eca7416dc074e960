package shared

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.ExploreManager
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.model.response.ExploreLiveResponse
import com.belsarel.explore.data.repository.model.response.ExploreMomentResponse
import com.belsarel.explore.data.repository.model.response.ExploreUserResponse
import com.google.gson.Gson

// The explore list (ExploreListFragment): its sections, their items, what a tap on them asks for,
// and the paged list of sections the view model holds.

typealias ExploreContent = o.ExploreItem
typealias ExploreItem = o.ExploreItem
typealias ExploreSection<T> = o.ExploreSection<T>
typealias SectionType = o.SectionType
typealias ExploreMoment = ExploreMomentResponse
typealias ExploreLive = ExploreLiveResponse
typealias ExploreSectionRepository = o.ExploreSectionRepository
typealias TrendingPostRepository = o.TrendingPostRepository
typealias ExploreNavigator = o.ExploreNavigator

/** A user of a users section; exploreGroup is the user as the explore service gives it. */
class ExploreUserItem(val exploreGroup: ExploreUserResponse) : ExploreItem

/** A user handed back as JSON (the "user_Data" extra of a picked user). */
fun String.toJsonExploreUser(): ExploreUserItem =
  ExploreUserItem(Gson().fromJson(this, ExploreUserResponse::class.java))

interface ExploreItemListener {
  fun onSectionClick(exploreSection: ExploreSection<ExploreItem>, clickedIndex: Int, containerView: View)
  fun onSectionHeaderClick(exploreSection: ExploreSection<ExploreItem>)
  fun onMomentsClick(exploreMoments: MutableList<ExploreMoment>, clickedIndex: Int, containerView: View?)
  fun onLiveClick(exploreLive: MutableList<ExploreLive>, clickedIndex: Int)
  fun onUserFollowClick(exploreUser: ExploreUserItem)
  fun onUserClick(exploreUser: ExploreUserItem)
  fun onSectionIdSelected(sectionId: String)
}

interface ExploreUserListener {
  fun onUserSelected(user: ExploreUserItem)
}

/** The explore feature's entry points: the component ExploreManager built and the app's navigator. */
object ExploreFeature {
  class Injector private constructor() {
    fun exploreComponent() = ExploreManager.getInstance().exploreComponent

    /** The app's navigator, when the listener it handed ExploreManager is one. */
    fun exploreNavigator(): ExploreNavigator? = ExploreManager.getInstance().exploreListener as? ExploreNavigator

    companion object {
      private val instance = Injector()

      fun getInstance() = instance
    }
  }
}

object ExploreRouter {
  /** The trending section's own screen. */
  fun trendingSectionActivity(context: Context) {
    context.startActivity(Intent().setClassName(context, "app.TrendingActivity"))
  }
}

/** The sections of the explore list, page by page, from the explore service. */
class ExploreListRepository(private val exploreService: ExploreService) {

  fun sectionSource() = object : PageKeyedDataSource<Int, ExploreSection<out ExploreContent>>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ExploreSection<out ExploreContent>>) {
      val (sections, hasNext) = load(1, params.requestedLoadSize)
      callback.onResult(sections, null, if (hasNext) 2 else null)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ExploreSection<out ExploreContent>>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ExploreSection<out ExploreContent>>) {
      val (sections, hasNext) = load(params.key, params.requestedLoadSize)
      callback.onResult(sections, if (hasNext) params.key + 1 else null)
    }
  }

  // Paging runs this on its fetch thread, so the call waits for its answer; a failed call is an empty page.
  private fun load(pageIndex: Int, pageSize: Int): Pair<List<ExploreSection<out ExploreContent>>, Boolean> = try {
    val response = exploreService.getVerticalList(hashMapOf("pageIndex" to pageIndex, "pageSize" to pageSize)).blockingGet()
    val sections = response.data.orEmpty().map {
      ExploreSection<ExploreContent>(id = it.id, exploreType = it.getExploreType(), header = it.title, bannerUrl = it.bannerUrl, apiUrl = it.apiUrl)
    }
    sections to (response.meta?.hasNextPage == true)
  } catch (e: Exception) {
    AppLog.e("ExploreListRepository", "explore sections failed", e)
    emptyList<ExploreSection<out ExploreContent>>() to false
  }
}

/** The paged sections, made again from the repository on each refresh. */
class ExploreListUseCase(private val repository: ExploreListRepository, private val config: PagedList.Config) {
  private var source: PageKeyedDataSource<Int, ExploreSection<out ExploreContent>>? = null

  fun sections(): LiveData<PagedList<ExploreSection<out ExploreContent>>> =
    o.ExplorePagedListSource(object : androidx.paging.DataSource.Factory<Int, ExploreSection<out ExploreContent>>() {
      override fun create() = repository.sectionSource().also { source = it }
    }, config).liveData()

  fun refresh() {
    source?.invalidate()
  }
}

class ExploreViewModel(private val exploreListUseCase: ExploreListUseCase) : ViewModel() {
  /** The section last picked in the list. */
  var exploreSectionId: String? = null

  /** The type of each section shown, by its id. */
  val sectionTypes: MutableMap<String, SectionType> = mutableMapOf()

  val exploreLiveList = exploreListUseCase.sections()

  fun refreshSections() {
    exploreListUseCase.refresh()
  }
}

class ExploreListViewModelFactory(private val exploreListUseCase: ExploreListUseCase) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = ExploreViewModel(exploreListUseCase) as T
}
