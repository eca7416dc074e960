/*
 * Shows the budget summary step for a campaign being created or edited, filling its texts, flags
 * and notify seek bar from the campaign passed in the navigation arguments. That campaign object
 * is shared and changed in place: the seek bar writes its notify percent, and the continue button
 * reads it. For a new campaign, continue sets the badge and navigates to the duration step. For an
 * existing one, the view model is asked to update it, and observeResult either pops the back stack
 * on success or re-enables the button and shows the error.
 */
package app

import o.CampaignFragmentBudgetSummaryBinding
import o.CampaignCreateBudgetSummaryFragmentArgs
import o.CampaignBudgetDirections as CampaignCreateBudgetSummaryFragmentDirections
import o.LoadingDialog
import o.toCampaignType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPoster
import com.belsarel.campaigns.datamodel.CampaignType

class CampaignCreateBudgetSummaryFragment : Fragment() {

  val viewModel: CampaignCreateViewModel by viewModels()

  private val args: CampaignCreateBudgetSummaryFragmentArgs by navArgs()

  /**
   * Inflated once on first use and reused on every thumb redraw; requireActivity throws if the
   * fragment is not attached at that moment.
   */
  private val thumbView: View by lazy {
    LayoutInflater.from(requireActivity())
      .inflate(R.layout.seekbar_thumb, null, false)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    val binding: CampaignFragmentBudgetSummaryBinding =
      DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_budget_summary, container, false)

    viewModel.setCampaign(args.campaign)

    binding.setIsExisting(args.campaign.isExisting)
    binding.setTotalSteps(Campaign.getTotalCreationSteps(args.campaign.type))
    binding.setCampaignType(args.campaign.type.toCampaignType())
    binding.setLifecycleOwner(this)

    bindButtons(binding)

    val updatedCampaign = args.campaign

    // The listener from bindButtons is already set, so if this value differs from the current
    // progress, it also redraws the thumb and writes the same percent back.
    binding.notifySeekBar.progress = updatedCampaign.notifyPercent
    // Groups digits with the locale's separator, for example 1500000 becomes "1,500,000" in an
    // English locale.
    binding.tvBudget.text = String.format("%,d", updatedCampaign.targetBudget)
    binding.tvMaxRewards.text = formatRewards(updatedCampaign.targetMaxRewards)
    binding.tvEstimatedReach.text = String.format("%,d", updatedCampaign.targetEstimatedReach)

    // Only the post and video types depend on the poster kind; follow-account has one fixed text,
    // and any other type or poster leaves the layout's text unchanged.
    when (updatedCampaign.type.toCampaignType()) {
      CampaignType.RATE_POST,
      CampaignType.WATCH_VIDEO -> {
        when (updatedCampaign.poster.toCampaignPoster()) {
          CampaignPoster.REGULAR -> binding.tvAdDuration.setText(R.string.campaign_budget_ad_duration_regular_value)
          CampaignPoster.CAROUSEL -> binding.tvAdDuration.setText(R.string.campaign_budget_ad_duration_carousel_value)
          CampaignPoster.BILLBOARD -> binding.tvAdDuration.setText(R.string.campaign_budget_ad_duration_billboard_value)
          else -> {}
        }
      }
      CampaignType.FOLLOW_ACCOUNT -> {
        binding.tvAdDuration.setText(R.string.campaign_budget_ad_duration_follow_profile)
      }
      else -> {}
    }

    binding.currentCountryBudgetImageView.loadCurrentCountryFlag()
    binding.currentCountryRewardImageView.loadCurrentCountryFlag()

    // Registered on every view creation and tied to the view's lifecycle, so observers do not pile
    // up across view recreations.
    observeResult(binding.btnContinue)

    return binding.root


  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun bindButtons(binding: CampaignFragmentBudgetSummaryBinding) {

    binding.tvMinDurationInExploreTitle.onClick {
      if (args.campaign.type.toCampaignType() != CampaignType.FOLLOW_ACCOUNT) {
        MinDurationInExploreDialog.show(parentFragmentManager)
      } else {
        showFollowMinDurationDialog(parentFragmentManager)
      }
    }

    binding.btnContinue.onClick {

      if (args.campaign.isExisting) {

        binding.btnContinue.onContinue()

      } else {

        // Uses the same formatter as tvMaxRewards, so the badge matches the shown reward text.
        args.campaign.badge = formatRewards(args.campaign.targetMaxRewards)

        val transaction =
          CampaignCreateBudgetSummaryFragmentDirections.actionCampaignBudgetToDuration(args.campaign)

        findNavController().navigate(transaction)

      }


    }

    binding.notifySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, p2: Boolean) {

        seekBar?.thumb = createThumbDrawable(thumbView, progress)

        // This percent is carried to the update call or the duration step when continue is
        // pressed.
        args.campaign.notifyPercent = progress

      }

      override fun onStartTrackingTouch(p0: SeekBar?) {

      }

      override fun onStopTrackingTouch(p0: SeekBar?) {

      }

    })
  }

  // Saves the existing campaign; the button stays disabled until the result arrives.
  private fun View.onContinue() {

    val campaign = args.campaign

    isEnabled = false

    // The outcome arrives through updateCampaignState, handled in observeResult.
    viewModel.updateCampaign(campaign)

  }

  private fun observeResult(continueButton: View) {

    // Only the success flag and the error are used; the loading dialog is dismissed on either
    // outcome.
    viewModel.updateCampaignState()
      .observeState(viewLifecycleOwner) { _, isSuccess, _, error ->

        LoadingDialog.dismiss()

        if (isSuccess) {

          // Clears the view model's pending work before leaving the screen.
          viewModel.cancelAll()

          findNavController().popBackStack()

        } else {

          // Re-enabled so the user can retry after the failed update.
          continueButton.isEnabled = true

          requireContext()
            .showError(error)

        }

      }

  }

  companion object {

    private const val TAG = "CampaignCreateBudgetSummaryFragment"
  }
}
