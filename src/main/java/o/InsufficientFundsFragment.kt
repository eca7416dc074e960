/*
 * Shows how much a user still needs to fund a campaign's target budget and lets them either buy
 * the missing amount or, for a campaign that does not exist yet, create it now through the view
 * model. The view setup reads the current balance from the shared balance holder and the campaign
 * from navigation arguments. A purchase result observed on the view lifecycle either re-enables
 * the Later button with an error or returns to the campaign list.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R

class InsufficientFundsFragment : Fragment() {

    val args: InsufficientFundsArgs by navArgs()
    private val viewModel: InsufficientFundsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CampaignFragmentInsufficientFundsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.campaign_fragment_insufficient_funds,
            container,
            false
        )
        binding.lifecycleOwner = this

        // A missing balance counts as 0.0, so the whole target budget is shown as needed.
        val playableBalance: Double = BalanceHolder.instance.currentBalance()?.amount() ?: 0.0
        val targetBudget = args.campaign.targetBudget

        // The difference is truncated toward zero before grouping, e.g. budget 5000 and balance
        // 1234.5 give 3765.5, shown as "3,765". A balance above the budget yields a negative
        // value.
        binding.fundsNeeded = String.format("%,d", (targetBudget - playableBalance).toLong())
        binding.targetBudget = String.format("%,d", targetBudget)
        binding.btnBuy.onClick {
            val tracker = BalanceHolder.instance.currentTracker()
            if (tracker != null) {
                // If no tracker is available the tap does nothing.
                tracker.trackPurchase(targetBudget - playableBalance, requireContext())
            }
        }
        // The Later button only appears for campaigns that are not existing yet.
        binding.btnLater.visibility = if (args.campaign.isNotExisting) View.VISIBLE else View.GONE
        binding.btnLater.onClick { onLaterClicked(binding.btnLater) }
        observeResult(binding.btnLater)

        return binding.root
    }

    private fun onLaterClicked(btnLater: View) {

        // Disabled so repeated taps cannot send more purchase requests; it is re-enabled only when
        // the result reports failure.
        btnLater.isEnabled = false
        viewModel.purchase(args.campaign)
    }

    private fun observeResult(btnLater: View) {
        // Bound to the view lifecycle so results stop arriving once the view is destroyed. A
        // success with a null result hides the dialog but does not navigate.
        viewModel.purchaseResult().observeResult(viewLifecycleOwner) { goldenGem, success, _, error ->
            LoadingDialog.hide()

            if (!success) {
                btnLater.isEnabled = true

                ErrorHandler.show(requireContext(), error)
            } else if (goldenGem != null) {
                goToCampaigns()
            }
        }
    }

    private fun goToCampaigns() {
        val navController = findNavController()
        // Returns false when the campaign list is not in the back stack; in that case the
        // campaigns graph is replaced with one that starts there.
        val isReturnedToCampaigns = navController.popBackStack(
            R.id.campaignListTabsFragment,
            false
        )
        if (!isReturnedToCampaigns) {
            val graph = navController.navInflater.inflate(R.navigation.campaign_campaigns_nav_graph)
            graph.setStartDestination(R.id.campaignListTabsFragment)
            navController.graph = graph
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
