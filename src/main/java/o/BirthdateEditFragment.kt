/*
 * Lets the user edit their birth date and who may see it, keeping a Calendar, the views and
 * BirthdateViewModel in step. Loaded user info seeds the date text, the calendar and the
 * preference. The date picker writes back through onDateSet, and the preference rows write back
 * through setPreference, and both push values into the view model. Each change the view model
 * reports re-checks hasChanges to enable or disable the save button.
 */
package o

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.data.model.BirthdatePreference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BirthdateEditFragment :
    BaseEditFragment(R.layout.profile_fragment_edit_birth_date) {

    /**
     * Set in onViewCreated; every use goes through binding?., so calls made while it is null
     * update no views.
     */
    private var binding: ProfileFragmentEditBirthDateBinding? = null
    /**
     * Holds the chosen birth date; it is seeded from user info, updated by the picker and used as
     * the picker's initial date.
     */
    private val calendar = Calendar.getInstance()
    protected val viewModel: BirthdateViewModel by createViewModelLazy(
        BirthdateViewModel::class,
        ViewModelStoreProducer(FragmentProducer(this)),
        null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the three setup calls below, which all read binding and would otherwise
        // do nothing.
        binding = ProfileFragmentEditBirthDateBinding.bind(view)

        setupListeners()
        showDefaultPublicPreference()
        observeViewModel()
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        binding?.apply {
            birthDateTextView.text = formatDate(
                userInfo.birthDate,
                "M/dd/yyyy hh:mm:ss a",
                "MMMM dd, yyyy"
            )
            // Seeds the calendar so the date picker opens on the stored birth date rather than
            // today.
            calendar.time = parseDate(userInfo.birthDate, "M/dd/yyyy hh:mm:ss a")
            setPreference(BirthdatePreference.parse(userInfo.birthdayPreference))
        }
    }

    override fun onCloseRequested() {
        requireActivity().onBackPressed()
    }

    override fun baseViewModel(): BaseEditViewModel {
        return viewModel
    }

    private fun setupListeners() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            saveTextView.onClick {
                viewModel.save()
            }

            birthDateTextView.onClick {
                showDatePicker()
            }

            publicConstraintLayout.onClick {
                // The dialog reports the public choice through this callback, which calls
                // setPreference with MONTH_DAY or MONTH_DAY_YEAR.
                val listener = BirthdatePickerCallback(this@BirthdateEditFragment)
                BirthDatePublicPreferenceDialog.show(childFragmentManager, listener)
            }

            privateLinearLayout.onClick {
                setPreference(BirthdatePreference.PRIVATE)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.inputChanged().observe(viewLifecycleOwner) {
            updateSaveEnabled()
        }
    }

    private fun updateSaveEnabled() {
        // Enabled only while the edited date or preference differs from the loaded user info.
        binding?.saveTextView?.isEnabled = viewModel.hasChanges()
    }

    private fun showDefaultPublicPreference() {
        binding?.publicPreferenceTextView?.apply {
            text = getString(R.string.profile_edit_birth_date_preference_public_month_day)
        }
    }

    internal fun setPreference(preference: BirthdatePreference) {
        // Records the value in the view model first, which also raises its save flag, then mirrors
        // the choice in the radio buttons.
        viewModel.setBirthdayPreference(preference.value)
        binding?.apply {
            when (preference) {
                BirthdatePreference.MONTH_DAY -> {
                    publicPreferenceTextView.apply {
                        text = getString(R.string.profile_edit_birth_date_preference_public_month_day)
                    }

                    publicRadioButton.isChecked = true
                    privateRadioButton.isChecked = false
                }
                BirthdatePreference.MONTH_DAY_YEAR -> {
                    publicPreferenceTextView.apply {
                        text = getString(R.string.profile_edit_birth_date_preference_public_full)
                    }

                    publicRadioButton.isChecked = true
                    privateRadioButton.isChecked = false
                }
                else -> {
                    // Any preference other than the two public ones shows as private; this branch
                    // leaves the public wording text as it was.
                    publicRadioButton.isChecked = false
                    privateRadioButton.isChecked = true
                }
            }
        }
    }

    private fun showDatePicker() {
        // The latest selectable date is today minus thirteen years, so younger birth dates cannot
        // be picked.
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -13)
        }
        DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, y, m, d -> onDateSet(y, m, d) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        ).also { it.datePicker.maxDate = maxDate.time.time }.show()
    }

    private fun onDateSet(year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day)
        updateDateTexts()
    }

    private fun updateDateTexts() {
        binding?.apply {
            birthDateTextView.text = SimpleDateFormat(
                "MMMM dd, yyyy",
                Locale.getDefault()
            ).format(calendar.time)
        }

        // Sent in US-locale MM/dd/yyyy, the pattern hasChanges derives from the loaded date, so
        // re-picking the stored date counts as no change; month 3, day 5 gives 03/05 plus the
        // four-digit year.
        viewModel.setBirthdate(
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
