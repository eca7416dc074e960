package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.datamodel.GoldenGemTabStatus
import com.belsarel.campaigns.repository.campaigns.GoldenGemListService
import com.belsarel.campaigns.ui.list.CampaignRecyclerView
import common.GoldenGemCampaignsDataSource

// The campaign list's tabs (o.CampaignListFragment, o.CampaignPagerAdapter): the pieces they name.
// Each page is one GoldenGemTabStatus's paged campaigns (o.CampaignListViewModel) in the list layout.

/** Told when a page is pulled to refresh, so the list's host reloads the ad credits too. */
fun interface CampaignRefreshListener {
    fun onRefresh()
}

/** A page of the campaign list's pager. */
interface CampaignTabPage

/** A page that takes the list host's filter (all, post or follow ads). */
interface FilterAware {
    fun applyFilter(filterType: FilterType)
}

/** The activity's toolbar as the campaign list host sets it up. */
interface MainHost {
    fun setBackButtonVisible()
    fun setTitleVisible()
    fun setFilterMenuVisible(visible: Boolean)
    fun toolbarMenu(): Toolbar
    fun setLoading(loading: Boolean)
}

/** A paged list with its load state and the actions on it. */
interface PostListSource<T> {
    fun pagedList(): LiveData<PagedList<T>>
    fun networkState(): LiveData<Event<NetworkState>>
    fun refresh()
    fun invalidate()

    /** Disposes the running requests (the view model calls it as it is cleared). */
    fun retry()
    fun filter(filterType: FilterType)
}

class FilterHolder<T>(val value: T?)

/** The campaign list's service as o.GoldenGemHistoryPager makes it by default (DefaultGoldenGemListService). */
class DefaultGoldenGemListService :
    GoldenGemListService by NetworkConfig.retrofit(NetworkConfig.endpoint()).create(GoldenGemListService::class.java)

/** The pager's data source (GemHistoryDataSource, common.GoldenGemCampaignsDataSource) posts its loads as o.NetworkState events. */
val GoldenGemCampaignsDataSource.networkState: LiveData<Event<NetworkState>>
    get() = Transformations.map(liveData()) { Event(it.content, it.throwable == null, it.throwable?.message) }

/** Disposes the running requests, as PostListSource.retry does: o.CampaignListViewModel calls it as it is cleared. */
fun GoldenGemCampaignsDataSource.retry() = clear()

/** The user's campaigns of one status, paged by o.GoldenGemHistoryPager, as o.CampaignListViewModel reads them. */
object CampaignListFactory {

    fun create(config: PagedList.Config, status: GoldenGemTabStatus, filterType: FilterType): PostListSource<CampaignListItem> {
        val listing = GoldenGemHistoryPager.create(config = config, status = status, filterType = filterType)
        return object : PostListSource<CampaignListItem> {
            override fun pagedList() = listing.pagedList
            override fun networkState() = listing.networkState
            override fun refresh() = listing.forceUpdate()
            override fun invalidate() = listing.refresh()
            override fun retry() = listing.retry()
            override fun filter(filterType: FilterType) = listing.refreshWithExtra(filterType)
        }
    }
}

class CampaignDiffCallback : DiffUtil.ItemCallback<CampaignListItem>() {
    override fun areItemsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem) = oldItem == newItem
}

/** One tab of the campaign list: the campaigns of its status, pulled to refresh, with loading, empty and error states. */
abstract class GoldenGemTabBase(
    private val status: GoldenGemTabStatus,
    private val refreshListener: CampaignRefreshListener? = null
) : Fragment(), CampaignTabPage, FilterAware {

    private val viewModel: CampaignListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CampaignListViewModel(status) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.campaign_fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view.findViewById<CampaignRecyclerView>(R.id.crv_list)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.srl_campaigns)
        // A row opens the ad's details (o.CampaignDetailsFragment).
        val adapter = CampaignListAdapter { item ->
            findNavController().navigate(R.id.goldenGemAdDetailFragment, bundleOf("campaign" to item.campaign, "title" to item.title))
        }
        listView.recyclerView.adapter = adapter
        listView.setOnRetryClickListener { viewModel.refresh() }
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
            // A page the FragmentManager re-created (no-argument constructor) has no listener: the pager's is asked.
            (refreshListener ?: (parentFragment?.view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter as? CampaignPagerAdapter)?.refreshListener)?.onRefresh()
        }
        // Another flow changed the ads (a launch, a stop): the list loads afresh.
        if (viewModel.isMenuReady(requireContext()) == true) {
            viewModel.setMenuVisible(requireContext(), false)
            viewModel.refresh()
        }
        viewModel.pages.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.networkState.observe(viewLifecycleOwner) { event ->
            val state = event.peekContent()
            when (state.status) {
                NetworkStatus.INITIAL_RUNNING -> if (adapter.itemCount == 0) listView.showLoading()
                NetworkStatus.RUNNING -> listView.showFooterLoading()
                NetworkStatus.FAILED -> {
                    swipeRefreshLayout.isRefreshing = false
                    listView.showError(false)
                }
                else -> {
                    swipeRefreshLayout.isRefreshing = false
                    if (state.empty) listView.showEmptyState(R.string.campaigns_no_ads_at_all, R.string.campaigns_no_ads_at_all_hint)
                    else listView.clearEmptyState()
                }
            }
        }
    }

    override fun applyFilter(filterType: FilterType) = viewModel.setFilter(filterType)
}

class AllCampaignsFragment(listener: CampaignRefreshListener? = null) : GoldenGemTabBase(GoldenGemTabStatus.All, listener)

class ActiveCampaignsFragment(listener: CampaignRefreshListener? = null) : GoldenGemTabBase(GoldenGemTabStatus.Active, listener)

class UnlistedCampaignsFragment(listener: CampaignRefreshListener? = null) : GoldenGemTabBase(GoldenGemTabStatus.Unlisted, listener)

class CompletedCampaignsFragment(listener: CampaignRefreshListener? = null) : GoldenGemTabBase(GoldenGemTabStatus.Completed, listener)

class PendingCampaignsFragment(listener: CampaignRefreshListener? = null) : GoldenGemTabBase(GoldenGemTabStatus.Pending, listener)

/** What a campaign row's binding (o.CampaignListItemBinding) hands its taps to; no caller calls a member. */
interface CampaignItemListener

/** The campaign list layout's included empty and error states (o.CampaignListLayoutBinding wraps each); no caller reads a view of theirs. */
class CampaignEmptyViewBinding private constructor(private val rootView: View) : androidx.viewbinding.ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = CampaignEmptyViewBinding(rootView)
    }
}

class CampaignErrorViewBinding private constructor(private val rootView: View) : androidx.viewbinding.ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = CampaignErrorViewBinding(rootView)
    }
}
