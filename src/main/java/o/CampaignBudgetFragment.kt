/*
 * Runs the budget step of a campaign flow: the user types a total budget and a reward amount, the
 * fragment-scoped CampaignBudgetViewModel stores them, and it then fetches an estimated engagement
 * count that is shown along with any error. Each keystroke updates the view model at once, while
 * validation and the estimate request wait for a 500 ms pause in typing. Continue goes to the next
 * creation step, to a section, to the summary or to a save, depending on the view model's
 * creating, editing or reviewing state. A back-press callback guards unsaved edits and writes
 * creation values into the nav-arg campaign before leaving.
 */
package o

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding3.widget.textChanges
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.campaigns.networkmodels.GoldenGem
import o.ClickHelper.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CampaignBudgetFragment : Fragment() {

  /**
   * Set when the layout is inflated; read by the auto-size setup and by the keep-changes dialog
   * path, which reach the views without a binding parameter.
   */
  private var binding: FragmentCampaignBudgetBinding? = null

  /**
   * Holds the two text-change subscriptions; onDestroyView clears it so they stop with the view,
   * and clear (unlike dispose) lets a recreated view add new ones.
   */
  private val viewDisposables = CompositeDisposable()
  private val budgetViewModel: CampaignBudgetViewModel by viewModels()

  /**
   * Scoped to the activity, so it is shared with the other steps of the flow; here it is only
   * cancelled after a successful save.
   */
  private val campaignViewModel: CampaignViewModel by activityViewModels()

  private val args by navArgs<CampaignBudgetArgs>()

  /**
   * Enabled from the start, but registered only when the budget is editable. When the view model
   * is not creating and has changes, it asks first. Otherwise it disables itself before calling
   * the activity's onBackPressed, so that call goes to the next handler instead of coming back
   * here.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      when {
        !budgetViewModel.isCreating() && budgetViewModel.hasChanges() -> onPostBudget()
        else -> {
          isEnabled = false
          // While creating, the typed values are copied into the nav-arg campaign so the earlier
          // step still holds them; a missing estimate is stored as 0.
          if (budgetViewModel.isCreating()) {
            args.campaign.apply {
              targetBudget = budgetViewModel.budgetState.totalBudget
              targetMaxRewards = budgetViewModel.budgetState.gemsPerRating
              targetEstimatedReach = budgetViewModel.estimatedEngagements.value?.data ?: 0L
            }
          }
          requireActivity().onBackPressed()
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val menus = DataBindingUtil.inflate<FragmentCampaignBudgetBinding>(
        inflater,
        R.layout.campaign_fragment_budget,
        container,
        false
    )
        .also { binding = it }
    // Runs before any view-model query below, so the editable flag, the restored values and the
    // validations all see this campaign.
    budgetViewModel.loadCampaign(args.campaign)
    menus.budgetEnabled = budgetViewModel.isBudgetEditable()
    menus.totalCreationSteps = Campaign.getTotalCreationSteps(args.campaign.type)
    menus.campaignType = args.campaign.type.toCampaignType()
    menus.lifecycleOwner = this
    bindHeader(menus)
    onStepReached()
    observeEstimatedEngagements(menus)
    observeSaveResult(menus)
    return menus.root
  }

  private fun onStepReached() {
    if (requireActivity() is BudgetStepListener) {
      (requireActivity() as BudgetStepListener).onStepReached()
    }
  }

  private fun bindHeader(menus: FragmentCampaignBudgetBinding) {
    menus.tvDescription.text = when (args.campaign.type.toCampaignType()) {
      CampaignType.RATE_POST -> resources.getQuantityString(R.plurals.campaign_budget_description_rate, args.campaign.posts.size)
      CampaignType.WATCH_VIDEO -> resources.getQuantityString(R.plurals.campaign_budget_description_video, args.campaign.posts.size)
      CampaignType.FOLLOW_ACCOUNT -> getString(R.string.campaign_budget_description_follow)
    }
    when {
      args.campaign.type == CampaignType.FOLLOW_ACCOUNT.typeName -> menus.tvSuffix.isVisible = false
      args.campaign.sectionType == CampaignSectionType.OWN_SECTION -> {
        menus.tvSuffix.isVisible = true
        menus.tvSuffix.text = when (args.campaign.type.toCampaignType()) {
          CampaignType.WATCH_VIDEO -> getString(R.string.campaign_budget_gem_suffix_video)
          else -> getString(R.string.campaign_budget_gem_suffix)
        }
      }
      else -> menus.tvSuffix.isVisible = false
    }
    // These restores run before bindBudgetInput and bindRewardInput subscribe, and
    // skipInitialValue ignores the current text, so no text event carries the values. That is why
    // they are pushed into the view model directly. With "%,d", 25000 shows as "25,000" in a
    // locale that groups with commas.
    if (args.campaign.targetBudget > 0L) {
      menus.budgetEditText.setText(String.format("%,d", args.campaign.targetBudget))
      budgetViewModel.setBudget(args.campaign.targetBudget)
    }
    if (args.campaign.targetMaxRewards > 0.0) {
      menus.rewardEditText.setText(
          args.campaign.targetMaxRewards.formatRewards()
      )
      budgetViewModel.setReward(args.campaign.targetMaxRewards)
    }
    bindBudgetInput(menus)
    bindRewardInput(menus)
    bindPageStyles(menus)
    bindContinue(menus)
  }

  private fun bindBudgetInput(menus: FragmentCampaignBudgetBinding) {
    applyBudgetTextAutoSize()
    InputUtils.setMaxLength(menus.budgetEditText, 13)
    // Each edit first runs onBudgetTextChanged on the main thread, so the view model always holds
    // the latest value. Debounce then lets a value through only after 500 ms without edits: typing
    // 1, 12 and 120 quickly gives three setBudget calls but a single validateBudget. Debounce
    // emits on a timer thread, so the last observeOn brings validation back to the main thread
    // before it touches views.
    menus.budgetEditText.textChanges()
        .skipInitialValue()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { onBudgetTextChanged(menus, this, it) }
        .debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onBudgetTextSettled(this, menus, it) }
        .addTo(viewDisposables)
    // Clears the field, the shown estimate and the stored budget together, so the estimate never
    // outlives the budget it came from.
    bind(menus.clearBudgetImageView) {
      menus.budgetEditText.setText("")
      resetEstimatedEngagements(menus)
      budgetViewModel.clearBudget()
    }
  }

  private fun applyBudgetTextAutoSize() {
    val binding = binding
    // Preset auto-size sizes need API 26, and the call is skipped while there is no binding; the
    // five sizes are read as sp.
    if (binding != null && Build.VERSION.SDK_INT >= 26) {
      binding.budgetLabelTextView.setAutoSizeTextTypeUniformWithPresetSizes(
          intArrayOf(12, 16, 18, 20, 22), COMPLEX_UNIT_SP)
    }
  }

  private fun bindRewardInput(menus: FragmentCampaignBudgetBinding) {
    InputUtils.setMaxLength(menus.rewardEditText, 14)
    menus.rewardEditText.textChanges()
        .skipInitialValue()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { onRewardTextChanged(menus, this, it) }
        .debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onRewardTextSettled(this, menus, it) }
        .addTo(viewDisposables)
    bind(menus.clearRewardImageView) {
      menus.rewardEditText.setText("")
      resetEstimatedEngagements(menus)
      budgetViewModel.clearReward()
    }
  }

  /**
   * A positive amount is stored as a Long by truncation, so 12.9 becomes 12. Zero or less clears
   * the stored budget and sets the estimate back to "0". The clear icon is shown only while the
   * amount is positive.
   */
  private fun onBudgetTextChanged(
    menus: FragmentCampaignBudgetBinding,
    fragment: CampaignBudgetFragment,
    it: CharSequence
  ) {
    menus.budgetEditText.amount.let {
      menus.clearBudgetImageView.isVisible = it > 0.0
      when {
        it > 0.0 -> fragment.budgetViewModel.setBudget(it.toLong())
        else -> {
          fragment.budgetViewModel.clearBudget()
          fragment.resetEstimatedEngagements(menus)
        }
      }
    }
  }

  /**
   * Only the field's state matters here; the emitted text is not used, because validateBudget
   * reads the values the view model already holds.
   */
  private fun onBudgetTextSettled(fragment: CampaignBudgetFragment, menus: FragmentCampaignBudgetBinding, it: CharSequence) {
    fragment.validateBudget(menus)
  }

  /**
   * Unlike the budget, the reward is stored as a Double, so fractions are kept. When the amount is
   * not positive, the cursor also moves to the start of the field.
   */
  private fun onRewardTextChanged(menus: FragmentCampaignBudgetBinding, fragment: CampaignBudgetFragment, it: CharSequence) {
    menus.rewardEditText.amount.let { amount ->
      menus.clearRewardImageView.isVisible = amount > 0.0
      Logger.log(Log.DEBUG, TAG, "rewardEditText Input doOnNext")
      when {
        amount > 0.0 -> fragment.budgetViewModel.setReward(amount)
        else -> {
          menus.rewardEditText.setSelection(0)
          fragment.budgetViewModel.clearReward()
          fragment.resetEstimatedEngagements(menus)
        }
      }
    }
  }

  private fun onRewardTextSettled(fragment: CampaignBudgetFragment, menus: FragmentCampaignBudgetBinding, it: CharSequence) {
    Logger.log(Log.DEBUG, TAG, "rewardEditText Input subscribe")
    fragment.validateReward(menus)
  }

  /**
   * Removing all views first means binding again never stacks a second indicator row. Campaigns
   * opened from edit hide the row. Otherwise indicators one and three get the completed
   * background, five gets the current-page background, two and four get unselected text, and six
   * gets the same cerulean text as five.
   */
  private fun bindPageStyles(menus: FragmentCampaignBudgetBinding) {
    menus.pageIndicatorContainer
        .run {
          removeAllViews()
          when {
            args.campaign.fromEdit -> {
              visibility = View.GONE
            }
            else -> {
              val container = PageIndicatorBinding.inflate(
                  LayoutInflater.from(context), this, false)
              addView(container.root)
              with(container) {
                indicatorOne.background = ContextCompat
                    .getDrawable(requireContext(), R.drawable.campaign_stepper_completed_page)
                indicatorOne.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                indicatorTwo
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.campaign_stepper_unselected_text_color))
                indicatorThree.background = ContextCompat
                    .getDrawable(requireContext(), R.drawable.campaign_stepper_completed_page)
                indicatorThree.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                indicatorFour
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.campaign_stepper_unselected_text_color))
                indicatorFive.background = ContextCompat
                    .getDrawable(requireContext(), R.drawable.campaign_stepper_current_page)
                indicatorFive.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))
                indicatorSix.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))
              }
            }
          }
        }
  }

  private fun bindContinue(menus: FragmentCampaignBudgetBinding) {
    // Added with viewLifecycleOwner, so the callback goes away with this view. Read-only budgets
    // get no unsaved-changes guard.
    if (budgetViewModel.isBudgetEditable()) {
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
    if (budgetViewModel.hasStatusRemarks()) {
      menus.statusRemarksTextView.apply {
        isVisible = true
        // This may be null when the remarks have no budget section, and the view then shows empty
        // text.
        text =
            args.campaign.statusRemarks?.getStatusSection(GoldenGem.SectionType.BUDGET)?.reason
      }
    }

    bind(menus.btnContinue) { onContinueClicked(menus) }
  }

  /**
   * Editing or reviewing a single section goes back to that section. A full edit saves, a full
   * review goes to the summary, and any other state moves forward to the duration step of
   * creation.
   */
  private fun onContinueClicked(menus: FragmentCampaignBudgetBinding) {
    when {
      budgetViewModel.isEditing() -> when {
        budgetViewModel.isEditingSection() -> onNavigateToSection()
        else -> saveCampaign(menus.btnContinue)
      }
      budgetViewModel.isReviewing() -> when {
        budgetViewModel.isEditingSection() -> onNavigateToSection()
        else -> onNavigateToSummary()
      }
      else -> findNavController().navigate(
          CampaignBudgetDirections.actionCampaignBudgetToDuration(args.campaign))
    }
  }

  private fun saveCampaign(view: View) {
    LoadingDialog.show(requireContext(), getString(R.string.campaign_ad_saving_loading_msg), false)
    val campaign = args.campaign
    // The button stays disabled during the save so a second tap cannot start another;
    // observeSaveResult enables it again only on failure.
    view.isEnabled = false
    budgetViewModel.saveCampaign(campaign)
  }

  private fun observeEstimatedEngagements(menus: FragmentCampaignBudgetBinding) {
    // Each result hides the spinner and shows the count, or 0 when there is none. On success, a
    // zero count with a positive reward shows the too-many-gems error. On failure, the error type
    // picks which error view to show, and a view that is already visible keeps its text, so a
    // message from local validation is not replaced.
    budgetViewModel.estimatedEngagements.observeResult(viewLifecycleOwner) { count, success, _, error ->
      hideEstimatedEngagementsLoading(menus)
      val engagements = count ?: 0L
      menus.estimatedEngagementTextView.text = String.format("%,d", engagements)
      if (success) {
        menus.tvGemError.isVisible = engagements <= 0L && budgetViewModel.budgetState.gemsPerRating > 0.0
        menus.tvGemError.text = getString(R.string.campaign_budget_error_too_many_gems)
        menus.tvBudgetError.isVisible = false
        menus.estimatedEngagementError.isVisible = false
      } else {
        when (error?.errorType) {
          BudgetErrorType.INVALID_BUDGET.name -> if (!menus.tvBudgetError.isVisible) {
            menus.tvBudgetError.isVisible = true
            menus.tvBudgetError.text = error?.errorMessage ?: getString(R.string.campaign_error_generic)
          }
          BudgetErrorType.INVALID_REWARD.name -> if (!menus.tvGemError.isVisible) {
            menus.tvGemError.isVisible = true
            menus.tvGemError.text = error?.errorMessage ?: getString(R.string.campaign_budget_error_too_many_gems)
          }
          BudgetErrorType.INVALID_ESTIMATED_ENGAGEMENTS.name -> if (!menus.estimatedEngagementError.isVisible) {
            menus.estimatedEngagementError.isVisible = true
            menus.estimatedEngagementError.text = error?.errorMessage ?: getString(R.string.campaign_error_generic)
          }
        }
      }
      updateContinueButton(menus)
    }
  }

  private fun observeSaveResult(menus: FragmentCampaignBudgetBinding) {
    // On success the shared campaign view model is cancelled before going to the summary. On
    // failure the button is enabled again and ErrorHandler takes the error, with
    // EngagementCallback for the insufficient-gems case.
    budgetViewModel.saveResult.observeResult(viewLifecycleOwner) { _, success, _, error ->
      LoadingDialog.dismiss()
      if (success) {
        campaignViewModel.cancel()
        onNavigateToSummary()
      } else {
        menus.btnContinue.isEnabled = true
        ErrorHandler.handle(requireContext(), error, EngagementCallback(this))
      }
    }
  }

  private fun resetEstimatedEngagements(menus: FragmentCampaignBudgetBinding) {
    menus.estimatedEngagementTextView.text = "0"
  }

  private fun validateBudget(menus: FragmentCampaignBudgetBinding) {
    // If minBudget() returns 100, totals from 0 to 99 hit the first branch. The second range runs
    // from 1,000,000,001 up to the total plus 1,000,000,000, so any total above 1,000,000,000
    // falls inside it; for example, 1,500,000,000 lies between 1,000,000,001 and 2,499,999,999.
    // Only totals outside both ranges clear the error and, when the view model is ready, request
    // an estimate.
    when (budgetViewModel.budgetState.totalBudget) {
      in 0 until budgetViewModel.minBudget() -> {
        menus.tvBudgetError.visibility = View.VISIBLE
        menus.tvBudgetError.text = String.format(
            getString(R.string.campaign_budget_error_budget_too_small), budgetViewModel.minBudget())
        resetEstimatedEngagements(menus)
        updateContinueButton(menus)
      }
      in 1000000001 until 1000000000 + budgetViewModel.budgetState.totalBudget -> {
        menus.tvBudgetError.visibility = View.VISIBLE
        menus.tvBudgetError.text = String.format(
            getString(R.string.campaign_budget_error_budget_too_large), 1000000000)
        resetEstimatedEngagements(menus)
        updateContinueButton(menus)
      }
      else -> {
        menus.tvBudgetError.visibility = View.GONE
        if (budgetViewModel.isEngagementReady()) {
          showEstimatedEngagementsLoading(menus)
          budgetViewModel.loadEstimatedEngagements()
        }
      }
    }
  }

  private fun validateReward(menus: FragmentCampaignBudgetBinding) {
    val gemsPerRating = budgetViewModel.budgetState.gemsPerRating
    // The checks run in order and the first match wins. For example, with a total budget of 1000,
    // a reward of 0.5 gets the minimum message and a reward of 1500 gets the too-many message. A
    // reward that passes both can still exceed computedTotalBudget and get the third message. Only
    // a reward that passes all three clears the error and may request an estimate.
    when {
      gemsPerRating < 1.0 -> {
        menus.tvGemError.isVisible = true
        menus.tvGemError.text = getString(R.string.campaign_budget_error_min_gems)
        resetEstimatedEngagements(menus)
        updateContinueButton(menus)
      }
      gemsPerRating > budgetViewModel.budgetState.totalBudget -> {
        menus.tvGemError.isVisible = true
        menus.tvGemError.text = getString(R.string.campaign_budget_error_too_many_gems)
        resetEstimatedEngagements(menus)
        updateContinueButton(menus)
      }
      gemsPerRating > budgetViewModel.budgetState.computedTotalBudget -> {
        menus.tvGemError.isVisible = true
        menus.tvGemError.text = getString(R.string.campaign_budget_error_exceed_60_percent_gems)
        resetEstimatedEngagements(menus)
        updateContinueButton(menus)
      }
      else -> {
        menus.tvGemError.isVisible = false
        if (budgetViewModel.isEngagementReady()) {
          showEstimatedEngagementsLoading(menus)
          budgetViewModel.loadEstimatedEngagements()
        }
      }
    }
  }

  /**
   * Passed to ErrorHandler when a save fails. Only the insufficient-gems hook is overridden, so
   * other errors get ErrorHandlerCallback's behavior.
   */
  private inner class EngagementCallback(private val fragment: CampaignBudgetFragment) : ErrorHandlerCallback() {
    /**
     * This assumes the host is the campaign screen (app.CampaignCreateActivity), whose amount
     * dialog shows what is needed; this cast does not check.
     */
    override fun onInsufficientGems(d: Double) {
      (fragment.requireActivity() as app.CampaignCreateActivity)
          .showAmountDialog(d)
    }
  }

  private fun updateContinueButton(menus: FragmentCampaignBudgetBinding) {
    // canContinue decides on its own, so the button state follows the view model and not which
    // error views are visible.
    menus.btnContinue.isEnabled = budgetViewModel.canContinue()
  }

  private fun showEstimatedEngagementsLoading(menus: FragmentCampaignBudgetBinding) {
    menus.estimatedEngagementProgressBar.isVisible = true
    menus.estimatedEngagementTextView.isVisible = false
  }

  private fun hideEstimatedEngagementsLoading(menus: FragmentCampaignBudgetBinding) {
    menus.estimatedEngagementProgressBar.isVisible = false
    menus.estimatedEngagementTextView.isVisible = true
  }

  private fun onPostBudget() {
    // The dialog cannot be cancelled, so leaving always goes through discard or keep.
    with(AlertDialog.Builder(requireContext(), R.style.CampaignDialogTheme)) {
      setTitle(getString(R.string.campaign_ad_unsaved_changes_title))
      setMessage(getString(R.string.campaign_ad_unsaved_changes_message))
      setNegativeButton(getString(R.string.campaign_ad_unsaved_changes_negative_btn)) {
        d, which -> onExitDiscard(d, which)
      }
      setPositiveButton(getString(R.string.campaign_ad_unsaved_changes_positive_btn)) {
        d, which -> onExitKeep(d, which)
      }
      setCancelable(false)
    }.show()
  }

  private fun onNavigateToSection() {
    findNavController().navigate(BudgetEditDirections.actionEditBudgetToSection(args.campaign))
  }

  /**
   * When the detail fragment is already on the back stack, the stack is popped back to it, and it
   * stays. When it is not, the detail graph is inflated and set with that fragment as start, and
   * the summary action is then navigated from there.
   */
  private fun onNavigateToSummary() {
    findNavController().run {
      if (!popBackStack(R.id.goldenGemAdDetailFragment, false)) {
        navInflater.inflate(R.navigation.golden_gem_details_nav_graph)
            .apply { setStartDestination(R.id.goldenGemAdDetailFragment) }
            .also { graph = it }
        val title = getString(R.string.campaign_label_review_campaign)
        val action =
            CampaignBudgetDirections.actionCampaignBudgetToSummary(
                args.campaign, title)
        navigate(action)
      }
    }
  }

  /**
   * Discarding puts the loaded values back into the nav-arg campaign, which the view model's edits
   * wrote into. The callback is then disabled so the back press that follows leaves the screen.
   */
  private fun onExitDiscard(d: DialogInterface, which: Int) {
    d.dismiss()
    args.campaign.apply {
      targetBudget = budgetViewModel.initialBudget
      targetMaxRewards = budgetViewModel.initialGemsPerRating
      targetEstimatedReach = budgetViewModel.initialEstimatedReach
    }
    backPressedCallback.isEnabled = false
    requireActivity().onBackPressed()
  }

  /**
   * Keeping saves when editing and goes to the summary when reviewing. In any other state the
   * dialog closes and the user stays on this screen.
   */
  private fun onExitKeep(d: DialogInterface, which: Int) {
    d.dismiss()
    when {
      budgetViewModel.isEditing() -> binding?.btnContinue?.let { saveCampaign(it) }
      budgetViewModel.isReviewing() -> onNavigateToSummary()
    }
  }

  override fun onDestroyView() {
    // Clearing comes before the superclass call, so no debounced validation can reach the views
    // after they are torn down.
    viewDisposables.clear()
    super.onDestroyView()
  }

  companion object {
    /**
     * Used as the tag for the reward input's debug log lines.
     */
    private val TAG = "CampaignCreateBudgetFragment"
  }
}
