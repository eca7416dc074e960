/*
 * Lets the user set a campaign's start date and time, or switch to deliver-as-soon-as-possible,
 * inside the campaign creation or edit flow. The campaign from the navigation arguments seeds the
 * fragment-scoped view model, the switch and the two picker dialogs write back into that view
 * model, and the continue button then saves through the view model, returns to the ad details
 * screen or goes on to review. The date picker stores only the picked day in the view model, and
 * the time picker's listener combines it with the chosen hour and minute. The single calendar
 * field is shared and overwritten by the date picker, the time picker and buildCalendar.
 */
package app

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.GoldenGem
import java.util.Calendar
import o.AppLogger
import o.LoadingDialog
import o.PageIndicatorBinding

class CampaignDurationFragment : Fragment() {

    /**
     * Scoped to this fragment, so its selections last only while the fragment does; the
     * activity-scoped sharedViewModel below is cancelled after a successful save.
     */
    private val viewModel: CampaignDurationViewModel by viewModels()

    private val sharedViewModel: CampaignDetailViewModel by activityViewModels()

    /**
     * Set in onCreateView and nullable, so dialog callbacks such as onKeep reach the continue
     * button through a safe call.
     */
    private var binding: FragmentDurationBinding? = null
    private val args: CampaignDurationFragmentArgs by navArgs()

    /**
     * The not-null assertion fails only for anonymous or local classes, which this class is not.
     */
    private val tag = CampaignDurationFragment::class.simpleName!!
    // Use a Calendar to hold the values for the date and time
    private val calendar = Calendar.getInstance()
    // Create a callback for the back button
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
        // Registered only for in-store campaign types in bindControls; other types get the default
        // back handling.
        override fun handleOnBackPressed() {
            // Handle the back press
            if (viewModel.hasChanges()) {
                showUnsavedChangesDialog()
            } else {
                // Disable the callback and dispatch the back press to the activity
                isEnabled = false
                // The callback is disabled first because the activity's back press goes through
                // the same dispatcher, and an enabled callback would catch it again and reopen the
                // dialog.
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.campaign_fragment_duration,
            container, false
        )

        binding!!.apply {
            // Hands the campaign to the view model before any other view model call in this
            // fragment.
            this@CampaignDurationFragment.viewModel.setCampaign(args.campaign)
            lifecycleOwner = this@CampaignDurationFragment
            viewModel = this@CampaignDurationFragment.viewModel
            val campaign = args.campaign
            this@CampaignDurationFragment.viewModel.setStartDateTime(DateTimeUtils.toDate(campaign.startDatetime))
            this@CampaignDurationFragment.viewModel.setDeliverAsap(campaign.isDeliverAsap)
            // With ASAP on, the view is disabled and updateDateTime replaces the start datetime
            // set two lines above with the current time plus two hours.
            updateDateTime(this, !campaign.isDeliverAsap)
            totalSteps = Campaign.Companion.getTotalCreationSteps(campaign.type)
            currentStep = getCurrentCreationStep(campaign.type)
            isCampaignTypeInStore = this@CampaignDurationFragment.viewModel.isCampaignTypeInStore()
            updatePages(this)
            bindControls(this)
            // The continue button is passed so that a failed save can re-enable it.
            observeSave(btnContinue)
        }

        return binding!!.root
    }

    private fun updatePages(binding: FragmentDurationBinding) {
        // Clearing the container first keeps repeated calls from stacking a second indicator.
        binding.pageIndicatorContainer.let { stepper ->
            stepper.removeAllViews()
            if (args.campaign.fromEdit) {
                stepper.visibility = View.GONE
            } else {
                // Inflate the page indicator layout
                val pageIndicatorBinding = PageIndicatorBinding.inflate(
                    LayoutInflater.from(stepper.context),
                    stepper,
                    false
                )
                // Add the inflated layout to the page indicator container
                stepper.addView(pageIndicatorBinding.root)

                // Steps one to three get the completed style: completed background, white number
                // and unselected label colour.
                pageIndicatorBinding.stepOneNumber.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.campaign_stepper_completed_page
                    )
                pageIndicatorBinding.stepOneNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )
                pageIndicatorBinding.stepOneLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.campaign_stepper_unselected_text_color
                    )
                )
                pageIndicatorBinding.stepTwoNumber.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.campaign_stepper_completed_page
                    )
                pageIndicatorBinding.stepTwoNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )
                pageIndicatorBinding.stepTwoLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.campaign_stepper_unselected_text_color
                    )
                )
                pageIndicatorBinding.stepThreeNumber.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.campaign_stepper_completed_page
                    )
                pageIndicatorBinding.stepThreeNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )
                pageIndicatorBinding.stepThreeLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.campaign_stepper_unselected_text_color
                    )
                )

                // Step four is drawn as the current page, with the cerulean number and label.
                pageIndicatorBinding.stepFourNumber.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.campaign_stepper_current_page
                    )
                pageIndicatorBinding.stepFourNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.campaign_cerulean
                    )
                )

                pageIndicatorBinding.stepFourLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.campaign_cerulean
                    )
                )
            }
        }
    }

    private fun bindControls(binding: FragmentDurationBinding) {
        binding.apply {
            // Handle back click
            if (this@CampaignDurationFragment.viewModel.isCampaignTypeInStore()) {
                // Tied to viewLifecycleOwner, so the callback is removed when this view is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )
            }

            if (this@CampaignDurationFragment.viewModel.hasStatusRemarks()) {
                statusRemarksTextView.visibility = View.VISIBLE
                // The reason comes from the schedule section of the status remarks; with no
                // remarks or no such section the text is set to null.
                statusRemarksTextView.text = args.campaign.statusRemarks?.getStatusSection(
                    GoldenGem.SectionType.SCHEDULE)?.reason
            }

            // Handle date click
            tvStartDateTitle.setSafeOnClickListener {
                showDatePicker()
            }

            selectStartDateLinearLayout.setSafeOnClickListener {
                showDatePicker()
            }

            // Set before the change listener is attached, so this initial value does not run
            // setDeliverAsap or updateDateTime.
            switchDeliverAsap.isChecked = this@CampaignDurationFragment.viewModel.deliverAsap().value ?: false

            // Turning ASAP on resets the start to now plus two hours and locks the picker; turning
            // it off only unlocks the picker and keeps the current start value.
            switchDeliverAsap.setOnCheckedChangeListener { compoundButton, b ->
                this@CampaignDurationFragment.viewModel.setDeliverAsap(b)
                updateDateTime(this, !b)
            }

            btnContinue.setSafeOnClickListener {
                // Save directly, then return to details, then continue to review, checked in that
                // order; only the first branch calls the server through the view model.
                if (this@CampaignDurationFragment.viewModel.shouldSaveDirectly()) {
                    binding.btnContinue.let {
                        saveCampaign(it)
                    }
                } else if (this@CampaignDurationFragment.viewModel.shouldReturnToDetails()) {
                    navigateBack()
                } else {
                    saveAndNavigate()
                }
            }

            // Either LiveData changing recomputes whether continue is enabled.
            this@CampaignDurationFragment.viewModel.deliverAsap().observe(viewLifecycleOwner) {
                updateContinue(binding)
            }

            this@CampaignDurationFragment.viewModel.startDatetime().observe(viewLifecycleOwner) {
                updateContinue(binding)
            }
        }

    }

    private fun updateContinue(binding: FragmentDurationBinding) {
        // For in-store types continue stays disabled until something differs from the original
        // values; other types are always enabled.
        binding.btnContinue.isEnabled = if (viewModel.isCampaignTypeInStore()) {
            viewModel.hasChanges()
        } else {
            true
        }
    }

    private fun showDatePicker() {
        // With no start datetime the calendar keeps its previous value, which is the fragment's
        // creation time at first.
        viewModel.startDatetime().value?.let {
            calendar.time = DateTimeUtils.toDate(it)
        }
        // Create a DatePickerDialog using the campaign picker style
        DatePickerDialog(
            requireContext(),
            R.style.CampaignDatePickerStyle,
            { view, year, month, dayOfMonth -> onDateSet(view, year, month, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Set minimum date to current date
            datePicker.minDate = java.util.Date().time
            // The minimum is the current instant, so days before today cannot be picked.
            show()
        }
    }

    private fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Only the view model is updated here; the calendar changes once a time is chosen. Months
        // are zero-based, so March arrives as 2.
        viewModel.setYear(year)
        viewModel.setMonth(month)
        viewModel.setDay(dayOfMonth)

        // Show time picker
        showTimePicker()
    }

    private fun showTimePicker() {
        calendar.run {
            // These come from the calendar, which still holds the previous start time, so the time
            // dialog opens at that time and not at the picked date.
            val hour = get(Calendar.HOUR_OF_DAY)
            val minute = get(Calendar.MINUTE)

            // The picked month, day and year are passed in that order, separate from the hour and
            // minute.
            CampaignTimePickerDialog(
                requireContext(),
                R.style.CampaignDatePickerStyle,
                timeListener,
                hour,
                minute,
                false,
                viewModel.selectedMonth(),
                viewModel.selectedDay(),
                viewModel.selectedYear()
            ).apply {
                applyMinTime()
                setTime(hour, minute)
                show()
            }
        }
    }

    private val timeListener = TimePickerDialog.OnTimeSetListener { view, hour, minute ->
        onTimeSet(view, hour, minute)
    }

    private fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        AppLogger.getInstance().logI(tag, "Manual Time:: $hour :: $minute")
        // Writes the picked date and time into the shared calendar before applyStartDateTime
        // stores them.
        calendar.run {
            set(
                Calendar.YEAR,
                viewModel.selectedYear()
            ) // Use previously set date
            set(
                Calendar.MONTH,
                viewModel.selectedMonth()
            )
            set(
                Calendar.DAY_OF_MONTH,
                viewModel.selectedDay()
            )
            set(Calendar.HOUR_OF_DAY, hour) // Use selected time
            set(Calendar.MINUTE, minute)
        }


        // Takes the date parts from the view model because the time listener receives only the
        // hour and minute.
        applyStartDateTime(
            viewModel.selectedYear(),
            viewModel.selectedMonth(),
            viewModel.selectedDay(),
            hour,
            minute
        )
    }

    private fun updateDateTime(binding: FragmentDurationBinding, enable: Boolean) {
        // When disabled, the start becomes now plus two hours; adding to HOUR_OF_DAY rolls past
        // midnight, so 23:15 becomes 01:15 on the next day.
        if (!enable) {
            val cal = Calendar.getInstance()
            cal.time = java.util.Date() // Set time to current date/time
            cal.add(Calendar.HOUR_OF_DAY, 2)
            viewModel.setStartDateTime(cal.time)
        }
        binding.apply {
            tvStartDateTitle.isEnabled = enable
            tvStartDateTitle.setTextColor(
                ContextCompat.getColor(
                    tvStartDateTitle.context,
                    if (enable) {
                        android.R.color.black
                    } else {
                        R.color.campaign_grey
                    }
                )
            )

            tvStartDate.isEnabled = enable
            tvStartDate.setTextColor(
                ContextCompat.getColor(
                    tvStartDate.context,
                    if (enable) {
                        R.color.campaign_counter_blue
                    } else {
                        R.color.campaign_cerulean_opacity_30
                    }
                )
            )

            ivStartDate.isEnabled = enable
            // MULTIPLY keeps the icon's shape and tints it with the enabled or disabled colour.
            ivStartDate.setColorFilter(
                ContextCompat.getColor(
                    ivStartDate.context,
                    if (enable) {
                        R.color.campaign_counter_blue
                    } else {
                        R.color.campaign_cerulean_opacity_30
                    }
                ), PorterDuff.Mode.MULTIPLY
            )

            // -- Layout click and enable/disable
            selectStartDateLinearLayout.isEnabled = enable
            // Turning off clickable as well as enabled keeps the layout from taking taps while
            // ASAP is on.
            selectStartDateLinearLayout.isClickable = enable
        }
    }

    /**
     * Passes the given date and time to the view model as the start date
     */
    fun applyStartDateTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int
    ) {
        // buildCalendar takes day before year, so the arguments are reordered here.
        val cal = buildCalendar(day, month, year, hour, minute)
        viewModel.setStartDateTime(cal.time)
    }

    /**
     * Sets the given date and time on the fragment's calendar and returns it
     */
    fun buildCalendar(
        day: Int,
        month: Int,
        year: Int,
        hour: Int,
        minute: Int
    ): Calendar {
        // Mutates and returns the shared calendar itself, not a copy; for day 15, month 2, hour 14
        // and minute 5 the calendar now reads 15 March at 14:05, and any later change to it also
        // changes the returned object.
        val cal = calendar.run {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, hour) // Use selected time
            set(Calendar.MINUTE, minute)
            this
        }
        return cal
    }

    private fun saveCampaign(view: View) {
        // The blocking loading dialog and the disabled button keep a second save from starting;
        // observeSave dismisses the dialog and re-enables the button on failure.
        LoadingDialog.show(requireContext(), getString(R.string.campaign_ad_saving_loading_msg), false)
        LoadingDialog.setBlocking(true)
        val campaign = args.campaign
        view.isEnabled = false
        viewModel.saveCampaign(campaign)
    }

    private fun saveAndNavigate() {
        // A missing start datetime is written as an empty string and a missing ASAP flag as false.
        val startDateTime = viewModel.startDatetime().value ?: ""
        val isASAP = viewModel.deliverAsap().value ?: false
        // The argument campaign object is mutated in place before it is handed to the review
        // screen.
        args.campaign.startDatetime = startDateTime
        args.campaign.isDeliverAsap = isASAP

        val action = CampaignDurationFragmentDirections.actionProfileCampaignReview(
            args.campaign,
            getString(R.string.campaign_label_review_campaign)
        )
        findNavController().navigate(action)
    }

    private fun showUnsavedChangesDialog() {
        AlertDialog.Builder(requireContext(), R.style.CampaignDialogTheme).apply {
            setTitle(getString(R.string.campaign_ad_unsaved_changes_title))
            setMessage(getString(R.string.campaign_ad_unsaved_changes_message))
            setNegativeButton(getString(R.string.campaign_ad_unsaved_changes_negative_btn)) { dialog, which ->
                onDiscard(dialog, which)
            }

            setPositiveButton(getString(R.string.campaign_ad_unsaved_changes_positive_btn)) { dialog, which ->
                onKeep(dialog, which)
            }

            // Not cancelable, so the dialog closes only through one of its two buttons.
            setCancelable(false)
            show()
        }

    }

    private fun onDiscard(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        backCallback.isEnabled = false
        // Restores the values the campaign had on entry, so leaving discards what was picked here.
        args.campaign.startDatetime = viewModel.originalStartDatetime() ?: ""
        args.campaign.isDeliverAsap = viewModel.originalDeliverAsap()
        requireActivity().onBackPressed()
    }

    private fun onKeep(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        // When neither condition holds, the dialog only closes and the user stays on this screen.
        if (viewModel.shouldSaveDirectly()) {
            binding?.btnContinue?.let { saveCampaign(it) }
        } else if (viewModel.shouldReturnToDetails()) {
            navigateBack()
        }
    }

    private fun navigateBack() {
        val startDateTime = viewModel.startDatetime().value ?: ""
        val isASAP = viewModel.deliverAsap().value ?: false
        args.campaign.startDatetime = startDateTime
        args.campaign.isDeliverAsap = isASAP

        // Return to the ad details screen, rebuilding its graph when it is not on the back stack
        val navController = findNavController()
        val destinationId = R.id.goldenGemAdDetailFragment
        // popBackStack returns false when the details screen is not on the back stack; the details
        // graph is then set with the details screen as its start destination, and the summary
        // action runs from there.
        if (!navController.popBackStack(destinationId, false)) {
            val navGraph = navController.navInflater.inflate(R.navigation.golden_gem_details_nav_graph)
            navGraph.setStartDestination(destinationId)
            navController.graph = navGraph
            val action = CampaignDurationFragmentDirections.actionCampaignDurationToSummary(
                args.campaign,
                getString(R.string.campaign_label_review_campaign)
            )
            navController.navigate(action)
        }
    }

    private fun observeSave(view: View) {
        viewModel.saveResult().listenDataObservation(
            viewLifecycleOwner
        ) { _, success, message, errorResponse ->
                LoadingDialog.dismiss()
                // On success the shared view model is cancelled and this screen is popped; on
                // failure the button becomes usable again and the error response is handled.
                if (success) {
                    sharedViewModel.cancel()
                    findNavController().popBackStack()
                } else {
                    view.isEnabled = true
                    requireContext().handleError(errorResponse)
                }
            }
    }
}
