/*
 * Lets the user pick a campaign's audience: an audience type from a radio group, plus gender, age,
 * location and interest chips and a list of chosen users. onCreateView attaches adapters,
 * initializes the view model from the navigation argument and selects the saved audience type. It
 * then shows every section and lets the audience feature flags hide or disable parts. Listeners
 * send taps to the view model or to picker screens, while observers push options and selections
 * into the adapters and copy each audience change into the campaign argument. Continue either
 * saves, with the result handled in observeSaveResult, or moves on without saving.
 */
package o

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.GoldenGem

class CampaignAudienceFragment : Fragment() {
    companion object {
        private const val TAG = "CampaignAudienceFragment"
    }

    /**
     * Set in onCreateView and kept nullable so the dialog's positive button can reach the continue
     * button through a safe call.
     */
    private var binding: CampaignAudienceBinding? = null
    /**
     * Scoped to this fragment; the layout's data binding also reads it through setViewModel.
     */
    val viewModel by viewModels<CampaignAudienceViewModel>()
    /**
     * Activity-scoped model shared with other steps; it is only cancelled here, after a successful
     * save.
     */
    private val sharedViewModel by activityViewModels<CampaignSharedViewModel>()
    private val args by navArgs<CampaignAudienceFragmentArgs>()
    /**
     * Gender chips: a tap toggles that gender in the view model, and the label is formatted from
     * the enum-style name. Stable ids let the list keep chip identity across selection changes.
     */
    private val genderAdapter = SelectionAdapter<Gender>(
        onTagClick = { viewModel.toggleGender(it) },
        getLabel = { LabelFormatter.format(it.name) }
    ).apply { setHasStableIds(true) }
    private val ageAdapter = SelectionAdapter<AgeRange>(
        onTagClick = { viewModel.toggleAgeRange(it) },
        getLabel = { LabelFormatter.format(it.name) }
    ).apply { setHasStableIds(true) }

    /**
     * Location taps call setLocation instead of a toggle, and labels use the raw name without
     * formatting.
     */
    private val locationAdapter = SelectionAdapter<Location>(
        onTagClick = { viewModel.setLocation(it) },
        getLabel = { it.name }
    )

    private val interestAdapter = SelectionAdapter<Interest>(
        onTagClick = { viewModel.toggleInterest(it) },
        getLabel = { it.name }
    )

    /**
     * Only removal happens in this list; users are added on the separate users screen.
     */
    private val userAdapter = UserSelectionAdapter(
        onRemoveClick = { viewModel.removeUser(it) }
    )

    /**
     * Guard for the radio-group listener. It is false only inside checkAudienceOption, so a
     * selection made by code is not written back to the view model as a user choice.
     */
    private var listenToChanges = true
    /**
     * Starts enabled but is registered only in new sessions (see bindListeners). When there are no
     * changes, or the audience is invalid, it disables itself before dispatching back again;
     * otherwise the dispatcher would call this same callback in a loop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isDirty() && viewModel.isAudienceValid()) {
                showUnsavedChangesDialog()
            } else {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Order matters: adapters are attached and viewModel.initialize runs before the binding, the
     * radio selection and the flag checks read view-model state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CampaignAudienceBinding>(
            inflater, R.layout.campaign_fragment_audience, container, false
        ).also { this.binding = it }

        // All four chip lists use a wrapping flexbox layout. Change animations are turned off so a
        // chip only redraws when its selection flips, without a cross-fade.
        binding.rvGender.apply {
            layoutManager = FlexboxLayoutManager(this@CampaignAudienceFragment.context).apply { flexWrap = FlexWrap.WRAP }
            adapter = genderAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.rvAgeRanges.apply {
            layoutManager = FlexboxLayoutManager(this@CampaignAudienceFragment.context).apply { flexWrap = FlexWrap.WRAP }
            adapter = ageAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.rvLocation.apply {
            layoutManager = FlexboxLayoutManager(this@CampaignAudienceFragment.context).apply { flexWrap = FlexWrap.WRAP }
            adapter = locationAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.rvInterests.apply {
            layoutManager = FlexboxLayoutManager(this@CampaignAudienceFragment.context).apply { flexWrap = FlexWrap.WRAP }
            adapter = interestAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.rvUsers.adapter = userAdapter

        // Loads the campaign argument into the view model; isNewSession, isWarmup and the audience
        // type are read from it immediately after.
        viewModel.initialize(args.campaign)

        binding.apply {
            lifecycleOwner = this@CampaignAudienceFragment
            setViewModel(this@CampaignAudienceFragment.viewModel)
            setIsNewSession(this@CampaignAudienceFragment.viewModel.isNewSession)
            // This screen is fixed as step 2; the total step count depends on the campaign type.
            setStep(2)
            setTotalSteps(Campaign.getTotalCreationSteps(args.campaign.type))
        }

        // Any type other than SPECIFIC or FOLLOWERS, including null, maps to the auto button. For
        // example FOLLOWERS checks rb_followers.
        val audienceType = when (viewModel.audienceTypeOrNull()) {
            AudienceType.SPECIFIC -> R.id.rb_specific
            AudienceType.FOLLOWERS -> R.id.rb_followers
            else -> R.id.rb_auto
        }
        // The listener is bound later in bindListeners, so this initial check never reaches the
        // view model.
        checkAudienceOption(binding.rgAudienceType, audienceType)

        // Auto option is shown only for warm up campaigns
        binding.rbAuto.isVisible = viewModel.isWarmup

        // Resets every section to visible before the flags run, so the flags are the only thing
        // that can hide them. If audienceFlags is null, everything stays shown.
        showAllAudienceSections(binding)

        // Each flag is applied only when present; a missing status leaves that part as set by
        // showAllAudienceSections.
        FeatureFlags.instance.audienceFlags?.specificStatus?.let { updateSpecificVisibility(binding, it) }
        FeatureFlags.instance.audienceFlags?.followersStatus?.let { updateFollowersVisibility(binding, it) }
        FeatureFlags.instance.audienceFlags?.locationStatus?.let { updateLocationVisibility(binding, it) }
        FeatureFlags.instance.audienceFlags?.interestsStatus?.let { updateInterestsVisibility(binding, it) }

        setupPageIndicator(binding)
        bindListeners(binding)
        observeSaveResult(binding.btnContinue)
        notifyHost()

        return binding.root
    }

    /**
     * The container is emptied first so a recreated view does not stack a second indicator. When
     * editing an existing campaign the indicator is removed entirely.
     */
    private fun setupPageIndicator(binding: CampaignAudienceBinding) {
        val container = binding.pageIndicatorContainer
        container.removeAllViews()
        if (args.campaign.fromEdit) {
            container.isGone = true
            return
        }

        val pageIndicator = PageIndicatorBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        container.addView(pageIndicator.root)

        pageIndicator.apply {
            completedPage.background = ContextCompat.getDrawable(requireContext(), R.drawable.campaign_stepper_completed_page)
            completedPage.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

            pendingPage.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_stepper_unselected_text_color))

            currentPage.background = ContextCompat.getDrawable(requireContext(), R.drawable.campaign_stepper_current_page)
            currentPage.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))

            currentPageLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))
        }
    }

    /**
     * HIDDEN or UNAVAILABLE hides, disables and unchecks the option. COMING_SOON or MAINTENANCE
     * shows it only for warm-up campaigns but keeps it disabled and unchecked. ALLOW shows it for
     * warm-up campaigns and enables it. Any other status leaves it as it was.
     */
    private fun updateSpecificVisibility(binding: CampaignAudienceBinding, value: String) {
        val rbSpecific = binding.rbSpecific
        when (toShowIcon(value)) {
            AudienceVisibility.HIDDEN, AudienceVisibility.UNAVAILABLE -> {
                rbSpecific.isGone = true
                rbSpecific.isEnabled = false
                rbSpecific.isChecked = false
            }
            AudienceVisibility.COMING_SOON, AudienceVisibility.MAINTENANCE -> {
                rbSpecific.isVisible = viewModel.isWarmup
                rbSpecific.isEnabled = false
                rbSpecific.isChecked = false
            }
            AudienceVisibility.ALLOW -> {
                rbSpecific.isVisible = viewModel.isWarmup
                rbSpecific.isEnabled = true
            }
            else -> Unit
        }
    }

    /**
     * Follows the same rules as the specific option, except the followers button is shown in the
     * COMING_SOON, MAINTENANCE and ALLOW cases whether or not the campaign is a warm-up.
     */
    private fun updateFollowersVisibility(binding: CampaignAudienceBinding, value: String) {
        val rbFollowers = binding.rbFollowers
        when (toShowIcon(value)) {
            AudienceVisibility.HIDDEN, AudienceVisibility.UNAVAILABLE -> {
                rbFollowers.isGone = true
                rbFollowers.isEnabled = false
                rbFollowers.isChecked = false
            }
            AudienceVisibility.COMING_SOON, AudienceVisibility.MAINTENANCE -> {
                rbFollowers.isVisible = true
                rbFollowers.isEnabled = false
                rbFollowers.isChecked = false
            }
            AudienceVisibility.ALLOW -> {
                rbFollowers.isVisible = true
                rbFollowers.isEnabled = true
            }
            else -> Unit
        }
    }

    /**
     * Only ALLOW keeps the location section; every other status hides the whole block.
     */
    private fun updateLocationVisibility(binding: CampaignAudienceBinding, value: String) {
        when (toShowIcon(value)) {
            AudienceVisibility.ALLOW -> binding.clLocation.isVisible = true
            else -> binding.clLocation.isGone = true
        }
    }

    /**
     * Only ALLOW keeps the interests section; every other status hides the whole block.
     */
    private fun updateInterestsVisibility(binding: CampaignAudienceBinding, value: String) {
        when (toShowIcon(value)) {
            AudienceVisibility.ALLOW -> binding.clInterests.isVisible = true
            else -> binding.clInterests.isGone = true
        }
    }

    /**
     * The "select" prompts for location and interests are hidden here, leaving the "add" entries
     * as the visible way into those pickers.
     */
    private fun showAllAudienceSections(binding: CampaignAudienceBinding) {
        binding.apply {
            clGender.isVisible = true
            clAge.isVisible = true
            clLocation.isVisible = true
            tvSelectLocation.isGone = true
            clInterests.isVisible = true
            tvSelectInterests.isGone = true
            rbSpecific.isVisible = true
            clFollowers.isVisible = true
            rbFollowers.isVisible = true
        }
    }

    private fun bindListeners(binding: CampaignAudienceBinding) {
        binding.activeSavedChangesTextView.isVisible = viewModel.hasSavedChanges
        // Tied to the view lifecycle, so the callback is removed when this view is destroyed and
        // is not added twice on recreation.
        if (viewModel.isNewSession) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        // Shows the reason given for the target-audiences section of the campaign's status
        // remarks; the text becomes null if that section is missing.
        if (viewModel.hasTargetAudienceRemark()) {
            binding.statusRemarksTextView.isVisible = true
            binding.statusRemarksTextView.text = args.campaign.statusRemarks
                ?.getStatusSection(GoldenGem.SectionType.TARGET_AUDIENCES)
                ?.reason
        }

        // Radio ids map one-to-one onto audience types; any other id is ignored.
        binding.rgAudienceType.setOnCheckedChangeListener { _, id ->
            if (listenToChanges) {
                when (id) {
                    R.id.rb_specific -> viewModel.setAudienceType(AudienceType.SPECIFIC)
                    R.id.rb_followers -> viewModel.setAudienceType(AudienceType.FOLLOWERS)
                    R.id.rb_auto -> viewModel.setAudienceType(AudienceType.AUTO)
                }
            }
        }

        // The select and add entries for location both open the same picker with the campaign
        // argument.
        binding.tvSelectLocation.setOnClick {
            val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToLocation(args.campaign)
            findNavController().navigate(action)
        }

        binding.tvAddLocation.setOnClick {
            val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToLocation(args.campaign)
            findNavController().navigate(action)
        }

        // The select and add entries for interests both open the same picker.
        binding.tvSelectInterests.setOnClick {
            val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToSelectInterests(args.campaign)
            findNavController().navigate(action)
        }

        binding.tvAddInterests.setOnClick {
            val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToSelectInterests(args.campaign)
            findNavController().navigate(action)
        }

        binding.flAddUsers.setOnClick {
            // 2 is the maximum number of selected users
            val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToUsers(
                args.campaign,
                2
            )
            findNavController().navigate(action)
        }

        // A valid audience is saved. If it is not valid, editing a new campaign goes back to
        // review; otherwise pending work is cancelled and the flow moves on to budget without
        // saving.
        binding.btnContinue.setOnClick {
            when {
                viewModel.isAudienceValid() -> saveCampaign(binding.btnContinue)
                viewModel.isNewCampaignEdit() -> returnToReview()
                else -> {
                    viewModel.cancelAll()
                    val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToBudget(args.campaign)
                    findNavController().navigate(action)
                }
            }
        }

        viewModel.gendersMappedLive().observe(viewLifecycleOwner) { genderAdapter.selected = it }
        viewModel.ageRangesMappedLive().observe(viewLifecycleOwner) { ageAdapter.selected = it }
        // Adds the auto gender chip at the front when the list has items and does not already hold
        // it. For example [Male, Female] becomes [Auto, Male, Female], while an empty list stays
        // empty. The check relies on equality of the auto object.
        viewModel.genderOptions.observe(viewLifecycleOwner) { genders ->
                genders
                .toMutableList()
                .apply {
                    if (isNotEmpty()
                        && !contains(Gender.getAutoGenderObject(resources))) {
                        add(0, Gender.getAutoGenderObject(resources))
                    }
                }.also { genderAdapter.items = it }
        }

        // Same rule as for genders: the auto age range is prepended only to a non-empty list that
        // lacks it.
        viewModel.ageRangeOptions.observe(viewLifecycleOwner) { ageRanges ->
                ageRanges
                    .toMutableList()
                    .apply {
                        if (isNotEmpty()
                            && !contains(AgeRange.getAutoAgeRangeObject(resources))) {
                            add(0, AgeRange.getAutoAgeRangeObject(resources))
                        }
                    }.also { ageAdapter.items = it }
        }

        // Same prepend rule for the auto location.
        viewModel.locationOptions.observe(viewLifecycleOwner) { locations ->
                locations
                    .toMutableList()
                    .apply {
                        if (isNotEmpty()
                            && !contains(Location.getAutoLocationObject(resources))) {
                            add(0, Location.getAutoLocationObject(resources))
                        }
                    }.also { locationAdapter.items = it }
        }
        viewModel.locationsMappedLive().observe(viewLifecycleOwner) { locationAdapter.selected = it }

        // Same rule, but the auto interest is built without resources.
        viewModel.interestOptions.observe(viewLifecycleOwner) { interests ->
                interests
                    .toMutableList()
                    .apply {
                        if (isNotEmpty() && !contains(Interest.getAutoInterestObject())) {
                            add(0, Interest.getAutoInterestObject())
                        }
                    }.also { interestAdapter.items = it }
        }

        viewModel.interestsMappedLive().observe(viewLifecycleOwner) { interestAdapter.selected = it }

        // The adapter receives its own mutable copy of the emitted list.
        viewModel.usersMappedLive().observe(viewLifecycleOwner) { userAdapter.submitItems(it.toMutableList()) }

        // Keep the campaign's audience in sync and refresh the continue button state
        viewModel.audience().observe(viewLifecycleOwner) {
            args.campaign.setCampaignAudience(it)
            // Continue availability is recalculated on each audience emission, not only when the
            // view is created.
            binding.btnContinue.isEnabled = viewModel.canContinue()
        }
    }

    /**
     * The loading dialog is hidden for both outcomes. On success the shared model is cancelled and
     * this screen is popped. On failure the button disabled by saveCampaign is enabled again and
     * the response is shown as an error.
     */
    private fun observeSaveResult(btnContinue: View) {
        viewModel.navigationEvents().observeResult(viewLifecycleOwner) { _, success, _, response ->
            LoadingDialog.hideLoading()
            when {
                success -> {
                    sharedViewModel.cancel()
                    findNavController().popBackStack()
                }
                else -> {
                    btnContinue.isEnabled = true
                    requireContext().showErrorDialog(response)
                }
            }
        }
    }

    /**
     * The loading dialog cannot be cancelled, and the button is disabled to stop repeated submits
     * until observeSaveResult receives the outcome.
     */
    private fun saveCampaign(view: View) {
        LoadingDialog.showLoading(requireContext(), getString(R.string.campaign_ad_saving_loading_msg), false)
        val campaign = args.campaign
        view.isEnabled = false
        viewModel.updateCampaign(campaign)
    }

    private fun checkAudienceOption(rgAudienceType: RadioGroup, @IdRes typeId: Int) {
        // Do not allow to fire an unnecessary listener callback by disabling this boolean temporarily
        listenToChanges = false
        rgAudienceType.check(typeId)
        // Restored right after the check so the user's own radio taps reach the view model again.
        listenToChanges = true
    }

    /**
     * Not cancelable, so the user must choose. The negative button discards: it disables the back
     * callback and dispatches back again. The positive button saves if the audience is valid, or
     * returns to review when editing a new campaign; otherwise it only dismisses.
     */
    private fun showUnsavedChangesDialog() {
        AlertDialog.Builder(requireContext(), R.style.CampaignDialogTheme).apply {
            setTitle(getString(R.string.campaign_ad_unsaved_changes_title))
            setMessage(getString(R.string.campaign_ad_unsaved_changes_message))
            setNegativeButton(getString(R.string.campaign_ad_unsaved_changes_negative_btn)) { di, _ ->
                di.dismiss()
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressed()
            }
            setPositiveButton(getString(R.string.campaign_ad_unsaved_changes_positive_btn)) { di, _ ->
                di.dismiss()
                when {
                    viewModel.isAudienceValid() -> binding?.btnContinue?.also { saveCampaign(it) }
                    viewModel.isNewCampaignEdit() -> returnToReview()
                }
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * If the detail fragment is in the back stack, popping to it is enough. Otherwise the details
     * graph replaces the current graph with the detail fragment as its start, and the review
     * screen is opened on top with the campaign and a review title.
     */
    private fun returnToReview() {
        findNavController().also {
            if (!it.popBackStack(R.id.goldenGemAdDetailFragment, false)) {
                val graph = it.navInflater.inflate(R.navigation.golden_gem_details_nav_graph)
                graph.setStartDestination(R.id.goldenGemAdDetailFragment)
                it.graph = graph
                val action = CampaignAudienceFragmentDirections.actionCampaignAudienceToReview(
                    args.campaign,
                    getString(R.string.campaign_label_review_campaign)
                )
                it.navigate(action)
            }
        }
    }

    /**
     * Only activities implementing CampaignStepHost are told that this step is shown; other hosts
     * are skipped.
     */
    private fun notifyHost() {
        if (requireActivity() is CampaignStepHost) {
            (requireActivity() as CampaignStepHost).onStepShown()
        }
    }
}
