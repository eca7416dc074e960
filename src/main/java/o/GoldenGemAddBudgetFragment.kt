/*
 * Lets the user add budget to the campaign passed in through navigation arguments, shows the
 * estimated reach for that budget and submits it through the view model. Each text change sends a
 * positive amount to the view model right away and shows a spinner until the estimatedReach result
 * arrives. A copy of the text changes, delayed by 500 ms, checks the minimum and maximum hints.
 * The Continue button's enabled state is worked out only when an estimate result arrives. The
 * isSubmitting flag allows one add-budget request at a time; the add-budget result clears it and
 * then either leaves the screen or shows an error dialog.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.GoldenGemAddBudgetViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges
import com.belsarel.campaigns.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GoldenGemAddBudgetFragment : Fragment() {
    /**
     * Set when a submit starts and cleared only by the addBudgetResult observer, so repeated taps
     * send no second request while one is running.
     */
    private var isSubmitting: Boolean = false
    private val viewDisposables = CompositeDisposable()

    private val viewModel: GoldenGemAddBudgetViewModel by viewModels()
    private val args: GoldenGemAddBudgetFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CampaignFragmentAddBudgetBinding =
            DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_add_budget, container, false)

        // The campaign is handed to the view model before any observer is attached or any amount
        // is sent to it.
        viewModel.setCampaign(args.campaign())
        binding.lifecycleOwner = this

        configureHost()
        setupSubmitButton(binding)
        observeBudgetState(binding)
        observeSubmitResult(binding)

        return binding.root
    }

    private fun configureHost() {
        (requireActivity() as? CampaignHost)?.run {
            setBottomNavVisible(false)
            setToolbarLogoVisible(false)
            setToolbarMenuVisible(false)
            getToolbar().setNavigationIcon(R.drawable.campaign_ic_close_24)
        }
    }

    private fun setupSubmitButton(binding: CampaignFragmentAddBudgetBinding) {
        // For a campaign that already has a reward target, the target and hints are filled in at
        // once instead of waiting for input.
        if (args.campaign().targetMaxRewards > 0) {
            binding.targetMaxRewardsTextView.text = args.campaign().targetMaxRewards.formatRewards()
            binding.userRewardCountryBudgetImageView.loadImage()
            updateBudgetHints(binding, args.campaign().minTopUp)
            hideEstimatedEngagementProgress(binding)
        }

        bindBudgetInput(binding)

        binding.btnContinue.onClick {
            if (!isSubmitting) {
                isSubmitting = true
                binding.btnContinue.showProgress(ProgressParamsInitializer(this))
                binding.btnContinue.lockButton()
                val budget = binding.budgetEditText.parseBudget()
                viewModel.addBudget(budget)
            }
        }
    }

    private fun bindBudgetInput(binding: CampaignFragmentAddBudgetBinding) {
        binding.budgetEditText.setMaxDigits(13)
        // Each change first runs onBudgetTextChanged on the main thread. Debounce then passes on
        // only the last value after 500 ms without typing, so the hints are checked once per pause
        // rather than per key.
        binding.budgetEditText.textChanges()
            .skipInitialValue()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onBudgetTextChanged(binding, it) }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe { onBudgetDebounced(binding, it) }
            .addTo(viewDisposables)

        // Clearing the field also resets the view model's added budget, matching what a zero
        // amount does in onBudgetTextChanged.
        binding.clearBudgetImageView.onClick {
            binding.budgetEditText.setText("")
            viewModel.resetAddedBudget()
        }
    }

    private fun onBudgetTextChanged(binding: CampaignFragmentAddBudgetBinding, cs: CharSequence) {
        val budget = binding.budgetEditText.getNumericValue()
        binding.clearBudgetImageView.visibility = if (budget > 0) View.VISIBLE else View.GONE
        // A zero amount does not request an estimate and shows no spinner, so the spinner only
        // waits for results that were actually requested.
        if (budget > 0) {
            viewModel.updateAddedBudget(budget.toLong())
            showEstimatedEngagementProgress(binding)
        } else {
            viewModel.resetAddedBudget()
        }
    }

    private fun onBudgetDebounced(binding: CampaignFragmentAddBudgetBinding, cs: CharSequence) {
        updateBudgetHints(binding, args.campaign().minTopUp)
    }

    private fun updateBudgetHints(binding: CampaignFragmentAddBudgetBinding, minAmount: Long) {
        val budget = binding.budgetEditText.parseBudget()
        // The branches are checked in order. With minTopUp 500, an amount from 0 to 499 gets the
        // plural minimum message. An amount of 1,500,000,000 falls in 1,000,000,001 until
        // 2,500,000,000 and gets the too-large message. An amount from 500 up to 1,000,000,000
        // hides the error.
        when {
            budget in 0 until minAmount -> {
                binding.tvBudgetError.visibility = View.VISIBLE
                binding.tvBudgetError.text = resources.getQuantityString(
                    R.plurals.campaign_min_top_up_amount,
                    minAmount.toInt(),
                    minAmount
                )
            }
            budget in 1000000001 until (1000000000 + budget) -> {
                binding.tvBudgetError.visibility = View.VISIBLE
                binding.tvBudgetError.text = String.format(
                    getString(R.string.campaign_budget_error_budget_too_large),
                    1000000000
                )
            }
            else -> {
                binding.tvBudgetError.visibility = View.GONE
            }
        }
    }

    private fun updateSubmitEnabled(binding: CampaignFragmentAddBudgetBinding) {
        val budget = binding.budgetEditText.parseBudget()
        // For example, with minTopUp 500 the button is enabled only for 500 to 1,000,000,000, the
        // same band in which updateBudgetHints hides its error.
        binding.btnContinue.isEnabled =
            budget > 0 && budget >= args.campaign().minTopUp && budget < 1000000001
    }

    private fun observeBudgetState(binding: CampaignFragmentAddBudgetBinding) {
        viewModel.estimatedReach.observeResult(viewLifecycleOwner) { estimate, success, message, errorResponse ->
            binding.estimatedEngagementTextView.text = String.format("%,d", estimate)
            hideEstimatedEngagementProgress(binding)
            // A failure shows all three error views. The when below then replaces the text of only
            // the view the error type names, and the other two keep their earlier text.
            binding.tvBudgetError.visibility = if (success) View.GONE else View.VISIBLE
            binding.rewardErrorTextView.visibility = if (success) View.GONE else View.VISIBLE
            binding.estimatedEngagementError.visibility = if (!success) View.VISIBLE else View.GONE
            // Show the server's message on the field the error type points to
            when (errorResponse?.errorType) {
                CampaignErrorType.INVALID_BUDGET.name -> {
                    binding.tvBudgetError.visibility = View.VISIBLE
                    binding.tvBudgetError.text = errorResponse?.errorMessage
                        ?: getString(R.string.campaign_error_generic)
                }
                CampaignErrorType.INVALID_REWARD.name -> {
                    binding.rewardErrorTextView.visibility = View.VISIBLE
                    binding.rewardErrorTextView.text = errorResponse?.errorMessage
                        ?: getString(R.string.campaign_budget_error_too_many_gems)
                }
                CampaignErrorType.INVALID_ESTIMATED_ENGAGEMENTS.name -> {
                    binding.estimatedEngagementError.visibility = View.VISIBLE
                    binding.estimatedEngagementError.text = errorResponse?.errorMessage
                        ?: getString(R.string.campaign_error_generic)
                }
            }
            // The button state follows the latest estimate result, so it is not updated again
            // until the next estimate arrives.
            updateSubmitEnabled(binding)
        }
    }

    private fun observeSubmitResult(binding: CampaignFragmentAddBudgetBinding) {
        viewModel.addBudgetResult.observeResult(viewLifecycleOwner) { data, success, msg, errorResponse ->
            AppLogger.log(TAG, "data == $data")
            AppLogger.log(TAG, "status == $success")
            AppLogger.log(TAG, "message == $msg")
            // Cleared before either branch, so after a failure the user can press Continue again
            // once the dialog is shown.
            isSubmitting = false
            binding.btnContinue.hideProgress(getString(R.string.campaign_ad_add_budget_label))
            if (success) {
                // The view model's pending work is cancelled before leaving the screen.
                viewModel.cancel()
                viewModel.cancelAll()
                requireActivity().onBackPressed()
            } else {
                binding.btnContinue.unlockButton()
                // BudgetCallback sends an insufficient-gems error to the host activity's amount
                // dialog.
                requireContext().showErrorDialog(errorResponse, BudgetCallback(this))
            }
        }
    }

    private fun showEstimatedEngagementProgress(binding: CampaignFragmentAddBudgetBinding) {
        binding.estimatedEngagementProgressBar.visibility = View.VISIBLE
        binding.estimatedEngagementTextView.visibility = View.GONE
    }

    private fun hideEstimatedEngagementProgress(binding: CampaignFragmentAddBudgetBinding) {
        binding.estimatedEngagementProgressBar.visibility = View.GONE
        binding.estimatedEngagementTextView.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // clear() disposes the text subscriptions but keeps the container usable, so a later
        // onCreateView can add new ones without holding the old binding.
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "GoldenGemAddBudgeFragment"
    }
}
