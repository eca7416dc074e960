/*
 * Runs the target audience step of a campaign flow: the user picks an audience type, then genders,
 * age ranges, locations, interests or users in a list driven by TargetAudienceAdapter. Edits go to
 * AudienceViewModel, and its LiveData pushes each change back into the adapter and into
 * args.campaign, so the campaign passed to later screens always reflects the current choices. The
 * continue button picks the next step: edit budget, saving, review, or the budget step. Back
 * presses can undo edits through restoreAudience, using the original audience type held in the
 * activity-scoped CampaignSharedViewModel. Picking a GROUP audience or a location goes through a
 * permission and GPS check before a location is requested.
 */
package o

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences
import java.util.concurrent.TimeUnit

/**
 * Acts as the adapter's TargetAudienceListener, so every toggle and selection in the list calls
 * back into one of the overrides at the end of this class.
 */
class AudienceFragment : Fragment(), TargetAudienceListener {

    companion object {
        private const val TAG: String = "AudienceFragment"
    }

    private val viewModel: AudienceViewModel by viewModels()

    /**
     * Scoped to the activity so it outlives this fragment; it supplies the audience type the
     * campaign had before editing and is cancelled after a successful save.
     */
    private val sharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val args: AudienceFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views returns
     * early while it is null.
     */
    private var binding: FragmentAudienceBinding? = null

    private val adapter by lazy { TargetAudienceAdapter(this) }
    private var locationPermissionHelper: LocationPermissionHelper? = null
    private val locationHelper by lazy { LocationHelper() }
    /**
     * Created on first use, normally in onResume, because it needs requireActivity; 20 seconds
     * becomes 20000 ms between updates (10000 ms at fastest), with at most two updates per
     * request.
     */
    private val locationLiveData by lazy {
        locationHelper.createLocationLiveData(
            requireActivity(),
            LocationRequestOptions().apply {
                setPriority(LocationPriority.PRIORITY_HIGH_ACCURACY)
                setInterval(TimeUnit.SECONDS.toMillis(20L))
                setFastestInterval(TimeUnit.SECONDS.toMillis(10L))
                setNumUpdates(2)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAudienceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initBinding loads the campaign into the view model, so it runs before the observers,
        // which read that state.
        initBinding()
        observeTargetAudiences()
        observeCampaignAudience()
        observeUsers()
        observeSaveResult()
    }

    override fun onResume() {
        locationLiveData.startLocationUpdates()
        super.onResume()
    }

    private fun initBinding() {
        val binding = binding ?: return

        binding.lifecycleOwner = this

        // Must come before setUpViews, whose visibility, back press and continue decisions all
        // query flags derived from this campaign.
        viewModel.load(args.campaign)
        locationPermissionHelper = LocationPermissionHelper(requireActivity(), childFragmentManager)

        setUpViews()
        notifyHostActivity()
        setUpPageIndicator()
        setUpRecyclerView()
    }

    private fun setUpViews() {
        val binding = binding ?: return
        binding.activeSavedChangesTextView.visibility =
            if (viewModel.hasActiveSavedChanges()) View.VISIBLE else View.GONE

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not registered twice after the view is recreated.
        if (viewModel.shouldHandleBackPress()) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }

        if (viewModel.hasTargetAudienceRemark()) {
            binding.statusRemarksTextView.visibility = View.VISIBLE
            // Shows the reason recorded for the target audiences section; when the campaign has no
            // remarks or no such section, the text is null.
            binding.statusRemarksTextView.text = args.campaign
                .statusRemarks
                ?.getStatusSection(GoldenGem.SectionType.TARGET_AUDIENCES)
                ?.reason
        }

        // Edit flows are checked first: the campaign is marked as an audience edit, then goes to
        // budget editing or is saved directly. Outside edits, dirty changes go to review; an
        // unchanged campaign clears pending view model work and moves on to the budget step.
        binding.btnContinue.setOnSafeClickListener {
            when {
                viewModel.isFromEdit() || viewModel.fromEditTargetAudience() -> {
                    args.campaign.fromEditTargetAudience = true

                    if (viewModel.shouldEditBudget()) {
                        val action = AudienceFragmentDirections.actionEditBudget(
                            args.campaign,
                            getString(R.string.campaign_ad_edit_budget_title)
                        )
                        findNavController().navigate(action)
                    } else {
                        saveCampaign(binding.btnContinue)
                    }
                }
                viewModel.isDirty() -> navigateToReview()
                else -> {
                    viewModel.cancelAll()
                    val action = AudienceFragmentDirections.actionCampaignAudienceToBudget(args.campaign)
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun notifyHostActivity() {
        // Only hosts that implement CampaignStepHost are told; other activities are ignored.
        if (requireActivity() is CampaignStepHost) {
            (requireActivity() as CampaignStepHost).onStepShown()
        }
    }

    private fun setUpPageIndicator() {
        val binding = binding ?: return
        binding.pageIndicatorContainer.run {
            // Clearing first keeps repeated calls from stacking indicator rows; in edit mode the
            // row is hidden and left empty.
            removeAllViews()
            if (args.campaign.fromEdit) {
                visibility = View.GONE
                return
            }

            PageIndicatorItemBinding.inflate(LayoutInflater.from(context), this, false).also {
                addView(it.root)

                it.completedStepText.background = ContextCompat.getDrawable(requireContext(), R.drawable.campaign_stepper_completed_page)
                it.completedStepText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

                it.nextStepText.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_stepper_unselected_text_color))

                it.currentStepText.background = ContextCompat.getDrawable(requireContext(), R.drawable.campaign_stepper_current_page)
                it.currentStepText.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))
                it.currentStepLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaign_cerulean))
            }
        }
    }

    private fun setUpRecyclerView() {
        val binding = binding ?: return
        binding.recyclerView.adapter = adapter
    }

    /**
     * It disables itself before calling onBackPressed, so the dispatcher skips this callback and
     * the back press reaches the next handler instead of looping back here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Leaves at once, restoring the original audience, unless this is an existing campaign
            // with unsaved changes; only that case asks the user first.
            if (!viewModel.isExistingEdit() || !viewModel.isDirty()) {
                isEnabled = false
                restoreAudience()
                requireActivity().onBackPressed()
            } else {
                showUnsavedChangesDialog()
            }
        }
    }

    private fun showUnsavedChangesDialog() {
        // Not cancelable, so the user must choose: the negative button discards edits and goes
        // back, the positive one saves an audience edit or opens review. If neither applies, the
        // dialog just closes.
        AlertDialog.Builder(requireContext(), R.style.CampaignDialogTheme).run {
            setTitle(getString(R.string.campaign_ad_unsaved_changes_title))
            setMessage(getString(R.string.campaign_ad_unsaved_changes_message))
            setNegativeButton(getString(R.string.campaign_ad_unsaved_changes_negative_btn)) { dialog, _ ->
                dialog.dismiss()
                backPressedCallback.isEnabled = false
                restoreAudience()
                requireActivity().onBackPressed()
            }
            setPositiveButton(getString(R.string.campaign_ad_unsaved_changes_positive_btn)) { dialog, _ ->
                dialog.dismiss()
                when {
                    viewModel.fromEditTargetAudience() -> {
                        binding?.btnContinue?.let { saveCampaign(it) }
                    }
                    viewModel.isDirty() -> {
                        navigateToReview()
                    }
                }
            }
            setCancelable(false)
            show()
        }
    }

    // Puts the audience the campaign had before editing back on it.
    private fun restoreAudience() {
        // Without a stored original audience the campaign is left as it is, including its audience
        // type.
        val audience = viewModel.originalAudience() ?: return
        // Type names are compared as strings: SPECIFIC restores the demographic fields, FOLLOWERS
        // restores the user list, and any other value clears both groups.
        sharedViewModel.getOriginalAudienceType().let {
            if (it == AudienceType.SPECIFIC.name) {
                args.campaign.genders = audience.genders
                args.campaign.ageRange = audience.ageRange
                args.campaign.locations = audience.locations
                args.campaign.setInterests(audience.interests)
            } else if (it == AudienceType.FOLLOWERS.name) {
                args.campaign.targetUsersFollowers = audience.users
            } else {
                args.campaign.genders = emptyList()
                args.campaign.ageRange = emptyList()
                args.campaign.locations = emptyList()
                args.campaign.setInterests(emptyList())
                args.campaign.targetUsersFollowers = emptyList()
            }
        }
        // Runs after every branch, so the campaign always ends up with the stored original type
        // and out of audience edit mode.
        args.campaign.audienceType = sharedViewModel.getOriginalAudienceType()
        args.campaign.fromEditTargetAudience = false
    }

    private fun navigateToReview() {
        val navController = findNavController()
        // When the detail screen is already in the back stack, popping to it is the whole
        // navigation. Otherwise the graph is replaced with the details graph starting at that
        // screen, and the summary is opened on top of it.
        val popBackStack = navController.popBackStack(R.id.goldenGemAdDetailFragment, false)
        if (!popBackStack) {
            val inflate = navController.navInflater.inflate(R.navigation.golden_gem_details_nav_graph)
                .also { it.setStartDestination(R.id.goldenGemAdDetailFragment) }

            navController.graph = inflate
            val string = getString(R.string.campaign_label_review_campaign)
            val action = AudienceFragmentDirections.actionCampaignAudienceToSummary(args.campaign, string)
            navController.navigate(action)
        }
    }

    private fun saveCampaign(view: View) {
        // The button stays disabled so repeated taps cannot start a second save; observeSaveResult
        // enables it again on failure.
        LoadingDialog.showLoading(requireContext(), getString(R.string.campaign_ad_saving_loading_msg), false)
        val campaign = args.campaign
        view.isEnabled = false
        viewModel.updateCampaign(campaign)
    }

    // Runs the action when location is not required, or once location permission is granted and
    // then checks GPS and asks for a location.
    private fun runWithLocation(action: () -> Unit) {
        if (viewModel.requiresLocation()) {
            // Only an explicit false counts as not granted, so a null helper takes the path that
            // runs the action at once.
            if (locationPermissionHelper?.isGranted() == false) {
                requestLocationPermission(action)
            } else {
                // The action runs before the GPS check and location request. When permission has
                // to be requested, onGranted runs it instead.
                action.invoke()
                checkGpsEnabled()
                locationLiveData.requestLocation()
            }
        } else {
            action.invoke()
        }
    }

    private fun requestLocationPermission(action: () -> Unit) {
        locationPermissionHelper?.run {
            // Denial offers an automatic location or the app settings; granting runs the deferred
            // action, requests a location, checks GPS and refreshes the continue button. Cancel
            // and permanent denial do nothing.
            request(false, object : PermissionCallback {
                override fun onDenied() {
                    ConfirmationDialog.newInstance().apply {
                        setTitle(getString(R.string.campaign_location_permission_settings_title))
                        setMessage(getString(R.string.campaign_permission_location_message))
                        setNegativeText(getString(R.string.campaign_location_permission_use_auto_button))
                        // Called with no argument, so the automatic location from resources is
                        // used.
                        setOnNegativeClick { selectLocation() }
                        setPositiveButtonText(getString(R.string.campaign_permission_settings_button))
                        setButtonTextColor(android.R.color.black)
                        setOnPositiveClick { openAppSettings() }
                        setNegativeVisible(true)
                        setPositiveButtonVisible(true)
                        showDialog(childFragmentManager)
                    }
                }

                override fun onCancel() {}

                override fun onGranted() {
                    action.invoke()
                    locationLiveData.requestLocation()
                    checkGpsEnabled()
                    binding?.btnContinue?.isEnabled = viewModel.canContinue()
                }

                override fun onPermanentlyDenied() {}
            })
        }
    }

    private fun checkGpsEnabled() {
        // Only shown while location services are off; the settings screen is opened with request
        // code 1, which onActivityResult matches to restart updates.
        if (!locationHelper.isLocationEnabled(requireActivity())) {
            ConfirmationDialog.newInstance().apply {
                setTitle(getString(R.string.campaign_location_gps_settings_title))
                setMessage(getString(R.string.campaign_permission_location_message))
                setPositiveButtonText(getString(R.string.campaign_permission_settings_button))
                setNegativeText(getString(R.string.campaign_location_permission_use_auto_button))
                setOnNegativeClick { selectLocation() }
                setButtonTextColor(android.R.color.black)
                setOnPositiveClick { startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1) }
                setCancelable(false)
                setPositiveButtonVisible(true)
                setNegativeVisible(true)
                showDialog(childFragmentManager)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 comes from the GPS settings screen. The app settings screen uses code 0 and falls
        // into the else branch.
        when (requestCode) {
            1 -> {
                locationLiveData.startLocationUpdates()
            }
            else -> {
                Unit
            }
        }
    }

    private fun openAppSettings() {
        try {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireActivity().application.packageName, null)
                startActivityForResult(this, 0)
            }
        } catch (anfe: PackageManager.NameNotFoundException) {
            // The exception is logged with its message, and no screen is opened.
            AppLogger.e(TAG, anfe.message, anfe)
        }

    }

    private fun observeUsers() {
        viewModel.usersMappedLive().observe(viewLifecycleOwner) {
            AppLogger.d(TAG, "viewModel.usersMappedLive().observe = =$it")
            // Each emitted user list replaces the adapter's users.
            adapter.setUsers(it)
        }
    }

    private fun observeTargetAudiences() {
        binding ?: return

        // Loading starts before the observer is attached, and each result replaces the adapter's
        // audience list, with null treated as empty.
        viewModel.loadTargetAudiences()
        viewModel.targetAudiences().observeResult(viewLifecycleOwner) { targetAudienceLiveData, _, _, _ ->
            AppLogger.d(TAG, "targetAudienceLiveData == ${targetAudienceLiveData?.size}")

            adapter.setAudiences(targetAudienceLiveData ?: emptyList())

            // Reselects the view model's current type after each load. Its upper-cased name goes
            // to handleAudienceType, so a restored GROUP type starts the location flow again; with
            // no type, null is passed and nothing happens.
            viewModel.audienceTypeOrNull()?.typeName.apply {
                adapter.selectAudience(toAccessType(this))
                handleAudienceType(this?.toUpperCase())
            }
        }
    }

    private fun observeCampaignAudience() {
        val binding = binding ?: return
        viewModel.audience().observe(viewLifecycleOwner) { campaignAudience ->
            args.campaign.campaignAudience = campaignAudience
            // Empty lists are not passed on, so the adapter is not told when a list has been
            // emptied.
            if (campaignAudience.genders.isNotEmpty()) {
                adapter.setGenders(campaignAudience.genders)
            }
            if (campaignAudience.ageRange.isNotEmpty()) {
                adapter.setAgeRanges(campaignAudience.ageRange)
            }
            if (campaignAudience.locations.isNotEmpty()) {
                adapter.setLocations(campaignAudience.locations)
            }
            if (campaignAudience.interests.isNotEmpty()) {
                adapter.setInterests(campaignAudience.interests)
            }
            adapter.refreshGroup()
            // Recomputed after each audience change, so the button tracks whether the current
            // choices are enough.
            binding.btnContinue.isEnabled = viewModel.canContinue()
        }
    }

    private fun observeSaveResult() {
        val binding = binding ?: return

        viewModel.navigationEvents().observeResult(viewLifecycleOwner) { _, success, _, error ->
            LoadingDialog.hideLoading()
            if (success) {
                sharedViewModel.cancel()
                findNavController().popBackStack()
            } else {
                binding.btnContinue.isEnabled = true
                requireContext().showErrorDialog(error)
            }
        }
    }

    override fun onTargetAudienceSelected(item: TargetAudiences, i: Int) {
        // The adapter's string type is converted for the view model. handleAudienceType gets the
        // raw string, compared exactly with GROUP.name.
        viewModel.setAudienceType(toAudienceType(item.audienceType))
        AppLogger.d(
            TAG,
            "TargetAudiences == ${item.audienceType} == Pos $i"
        )

        handleAudienceType(item.audienceType)
    }

    private fun handleAudienceType(audienceType: String?) {
        when {
            // The empty action means a GROUP selection only triggers the permission, GPS and
            // location request steps; other types need nothing here.
            audienceType == TargetAudienceCategory.GROUP.name -> runWithLocation {}
            else -> {}
        }
    }

    /**
     * The default comes from Location.getAutoLocationObject, so callers without a location, such
     * as the dialogs' negative buttons, set the automatic one.
     */
    private fun selectLocation(location: Location = Location.getAutoLocationObject(resources)) {
        viewModel.setLocation(location)
    }

    override fun onSelectUsersClicked(i: Int) {
        // The adapter position is passed with the campaign to the user selection screen.
        val action = AudienceFragmentDirections.actionCampaignAudienceToSelectUsers(args.campaign, i)
        findNavController().navigate(action)
    }

    override fun onUserClicked(user: User) {
        // A click on a shown user removes that user from the audience.
        viewModel.removeUser(user)
    }

    override fun onGenderToggled(gender: Gender) {
        AppLogger.d(
            TAG,
            "TargetAudiences == toggleGender $gender"
        )
        viewModel.toggleGender(gender)
    }

    override fun onAgeRangeToggled(ageRange: AgeRange) {
        viewModel.toggleAgeRange(ageRange)
    }

    override fun onLocationSelected(location: Location) {
        // A picked location is applied at once when permission is already granted or the view
        // model does not require location, else once permission is granted.
        runWithLocation { selectLocation(location) }
    }

    override fun onInterestToggled(interest: Interest) {
        viewModel.toggleInterest(interest)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Updates stop here, not in onPause, so they keep running while the fragment is paused.
        locationLiveData.stopLocationUpdates()
        super.onDestroy()
    }
}
