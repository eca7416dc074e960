/*
 * Abstract base for a campaign list screen, where each subclass supplies the view model. This
 * fragment binds the view model's paged campaigns to a CampaignListAdapter and turns its load
 * events into loading, empty, content or error states on the CampaignRecyclerView. Filter changes
 * reach the view model through onFilterChanged. A swipe re-applies the parent's current filter and
 * also asks the listener to refresh the ad credit balance.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.ui.list.CampaignRecyclerView
import com.belsarel.commons.repository.network.error.ErrorType

abstract class CampaignListFragment(private val refreshListAdCreditBalanceListener: RefreshListAdCreditBalanceListener) : Fragment(), FilterChangeListener {

    companion object {
        private val TAG: String = CampaignListFragment::class.java.simpleName
    }

    abstract fun viewModel(): CampaignListViewModel

    /**
     * Builds the navigation action from the tapped item's campaign, its id and the detail title,
     * then navigates with this fragment's NavController.
     */
    private val itemClickListener = { campaign: CampaignListItem ->
        val navDirections = CampaignListFragmentDirections.actionListItemClick(
            campaign.campaign,
            campaign.campaign.id,
            getString(R.string.campaign_ad_detail_title)
        )
        findNavController().navigate(navDirections)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.campaign_fragment_list, container, false)

    override fun onFilterChanged(filterType: FilterType) {
        viewModel().setFilter(filterType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view.findViewById<CampaignRecyclerView>(R.id.crv_list)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.srl_campaigns)

        // A null answer counts as no refresh; when refreshing, pending changes are cleared before
        // refresh is called.
        if (viewModel().shouldRefreshOnStart(requireContext()) == true) {
            viewModel().clearPendingChanges()
            viewModel().refresh(requireContext(), false)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // The cast throws unless the parent fragment is a CampaignCampaignsFragment.
            viewModel().setFilter((this.parentFragment as CampaignCampaignsFragment).currentFilter())
            refreshListAdCreditBalanceListener.refresh()
        }

        val pagedListAdapter = CampaignListAdapter(itemClickListener)
        listView.recyclerView.adapter = pagedListAdapter

        // The list's retry action calls reload; this matters most after FAILED, which disables
        // swipe refresh.
        listView.setOnRetryClickListener {
            viewModel().reload()
        }

        // Each new paged list replaces the adapter's list, and observation ends with the view's
        // lifecycle.
        viewModel().pagedCampaigns.observe(viewLifecycleOwner, pagedListAdapter::submitList)

        viewModel().loadEvents.observeLoadEvent(viewLifecycleOwner) { loadEvent, _, _, errorResponse ->
            loadEvent?.let {
                when (it.state) {
                    LoadState.INITIAL_RUNNING -> {
                        // The loading state is shown only when nothing is listed yet, so a reload
                        // keeps existing items visible.
                        if (pagedListAdapter.itemCount == 0) {
                            listView.showLoadingState(R.string.campaigns_no_ads_at_all_loading, R.string.campaigns_no_ads_at_all_hint_loading)
                        }
                    }

                    LoadState.SUCCESS -> {
                        if (it.isEmpty) {
                            // The empty message depends on which filter type the view model itself
                            // is; a view model matching none of these leaves the list view as it
                            // was.
                            when (viewModel()) {
                                is AllAdsFilter -> {
                                    listView.showEmptyState(R.string.campaigns_no_ads_at_all, R.string.campaigns_no_ads_at_all_hint)
                                }

                                is ActiveAdsFilter -> {
                                    listView.showEmptyState(R.string.campaigns_no_active_ads, R.string.campaigns_no_active_ads_hint)
                                }

                                is ScheduledAdsFilter -> {
                                    listView.showEmptyState(R.string.campaigns_no_scheduled_ads, R.string.campaigns_no_scheduled_ads_hint)
                                }

                                is ForReviewAdsFilter -> {
                                    listView.showEmptyState(R.string.campaigns_no_for_review_ads, R.string.campaigns_no_for_review_ads_hint)
                                }

                                is DraftAdsFilter -> {
                                    listView.showEmptyState(R.string.campaigns_no_draft_ads, R.string.campaigns_no_draft_ads_hint)
                                }
                            }
                        } else {
                            listView.showContent()
                        }

                        // This ends the swipe spinner and re-enables swipe after a FAILED state
                        // disabled it.
                        swipeRefreshLayout.isRefreshing = false
                        swipeRefreshLayout.isEnabled = true
                    }

                    LoadState.FAILED -> {
                        swipeRefreshLayout.isEnabled = false
                        // The error view gets true only when the error type name equals
                        // NETWORK_ERROR's name, so a null response counts as not a network error.
                        listView.showError(errorResponse?.errorType == ErrorType.NETWORK_ERROR.name)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
