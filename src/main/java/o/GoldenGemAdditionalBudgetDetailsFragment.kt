/*
 * Shows a campaign's additional budget screen. It inflates the data-binding layout, hands the
 * campaign from the navigation arguments to the view model, and fills the summary fields from that
 * campaign. It then observes the view model to overwrite the budget and reach figures, fill the
 * transaction list, and switch the list between loading, error, empty and content states.
 * Pull-to-refresh and retry call back into the view model, and tapping a transaction opens a
 * dialog.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.loadCountryFlag
import com.belsarel.campaigns.R
import com.belsarel.commons.repository.network.error.ErrorType

class GoldenGemAdditionalBudgetDetailsFragment : Fragment() {
    /**
     * Scoped to this fragment's own viewModelStore, so the view model survives view recreation but
     * not the fragment itself.
     */
    private val viewModel: GoldenGemAdditionalBudgetDetailsViewModel by createViewModelLazy(GoldenGemAdditionalBudgetDetailsViewModel::class, { viewModelStore })

    private val args: GoldenGemAdditionalBudgetDetailsFragmentArgs by navArgs()

    /**
     * Built once per fragment instance and reused across view recreations. A row tap opens the
     * dialog with null fields replaced by 0, "" or "PH". The fifth argument is adCredits plus
     * gemAmount, with missing parts counted as 0; for example, 30 and null give 30.
     */
    private val popup: AdditionalBudgetTransactionAdapter by lazy {
        AdditionalBudgetTransactionAdapter { budgetData ->
            AdditionalBudgetTransactionDialog.show(childFragmentManager, budgetData.budget ?: 0,
                    budgetData.estimatedEngagements ?: 0,
                    budgetData.adCredits ?: 0,
                    budgetData.gemAmount ?: 0,
                    (budgetData.adCredits ?: 0) + (budgetData.gemAmount ?: 0),
                    budgetData.createdAt ?: "",
                    budgetData.walletCountryCode ?: "PH")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CampaignFragmentAdditionalBudgetDetailsBinding>(inflater, R.layout.campaign_fragment_additional_budget_details, container, false)
        // Runs before any observer is attached below.
        viewModel.setCampaign(args.campaign)
        setupRefresh(binding)
        bindCampaign(binding)
        observeData(binding)
        return binding.root
    }

    private fun setupRefresh(binding: CampaignFragmentAdditionalBudgetDetailsBinding) {
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
    }

    private fun bindCampaign(binding: CampaignFragmentAdditionalBudgetDetailsBinding) {
        val campaign = args.campaign
        // When the link is shown, tapping it navigates to the add-budget screen with the same
        // campaign.
        binding.addBudgetViewDetailTextView.visibility = if (viewModel.shouldHideAddBudget()) View.GONE else View.VISIBLE
        binding.addBudgetViewDetailTextView.onClick {
            findNavController().navigate(GoldenGemAdditionalBudgetDetailsFragmentDirections.actionBudgetDetailToAddBudget(campaign))
        }
        binding.budgetTextView.text = AmountFormatter.format(campaign.targetBudget)
        binding.rewardTextView.text = AmountFormatter.format(campaign.targetMaxRewards)
        // "%,d" groups digits using the default locale, e.g. 1234567 becomes "1,234,567" in an
        // English locale.
        binding.estimatedReachTextView.text = String.format("%,d", campaign.targetEstimatedReach)
        binding.totalBudgetCountryImageView.loadCountryFlag()
        binding.userRewardCountryImageView.loadCountryFlag()
        binding.campaignRecyclerView.recyclerView.adapter = popup
        binding.campaignRecyclerView.setOnRetryClickListener { viewModel.retry() }
    }

    private fun observeData(binding: CampaignFragmentAdditionalBudgetDetailsBinding) {
        // Each emitted list replaces the adapter's contents through submitList.
        viewModel.getTransactions().observe(viewLifecycleOwner) { popup.submitList(it) }


        viewModel.getBudgetData().observeValue(viewLifecycleOwner) {
            // These values overwrite the campaign figures set in bindCampaign. A null budget
            // clears the text instead of keeping the earlier value.
            binding.budgetTextView.text = it?.budget?.let { it1 -> AmountFormatter.format(it1) }
            binding.estimatedReachTextView.text = String.format("%,d", it?.estimatedEngagements)
        }

        viewModel.getNetworkState().observeNetworkState(viewLifecycleOwner) { nextStatus, _, _, error ->
            when (nextStatus?.getStatus()) {
                // The full loading state appears only while the list is empty, so a reload keeps
                // existing rows visible.
                LoadStatus.INITIAL_RUNNING -> if (popup.itemCount == 0) {
                    binding.campaignRecyclerView.showLoading(R.string.campaigns_no_ad_budget_transaction_loading, R.string.campaigns_no_ads_at_all_hint_loading)
                }
                LoadStatus.FAILED -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The flag is true only when the error's type string equals the NETWORK_ERROR
                    // name; a null error gives false.
                    binding.campaignRecyclerView.showError(error?.errorType == ErrorType.NETWORK_ERROR.name)
                }
                LoadStatus.SUCCESS -> {
                    // The pull-to-refresh spinner is stopped on success and on failure.
                    binding.swipeRefresh.isRefreshing = false
                    // nextStatus cannot be null here, because a null status matches no branch of
                    // the when. Any other status is ignored.
                    if (nextStatus!!.isEmpty()) {
                        binding.campaignRecyclerView.showEmpty(R.string.campaigns_no_ad_budget_transaction_title,
                                R.string.campaigns_empty_ad_budget_transaction_history)
                    } else {
                        binding.campaignRecyclerView.showContent()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "GoldenGemAdditionalBudgetDetailsFragment"
    }
}
