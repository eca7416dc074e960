/*
 * Shows the birthday step of registration, where a button's label holds the chosen date and a
 * calendar dialog sets it. On next, the label is copied to birthDate and rejected with a toast
 * while it still shows the placeholder. Otherwise the date is stored in the activity's
 * registration data before the email step opens. Back finishes the host activity.
 */
package o

import android.widget.TextView
import app.setSafeOnClickListener
import com.belsarel.R

class BirthdayRegistrationFragment : BaseFragment() {

    /**
     * Resolved on first use, so the fragment must be attached to a NewRegistrationActivity by then
     * or the cast throws.
     */
    private val registrationActivity: NewRegistrationActivity by lazy {
        (context as NewRegistrationActivity)
    }

    var birthDate = ""

    override fun layoutResId(): Int = R.layout.fragment_registration_birthday

    override fun onViewReady() {
        super.onViewReady()
        // The label doubles as the date store, so an empty birthDate restores the placeholder that
        // the next button rejects.
        if (birthDate == "")
            requireView().findViewById<TextView>(R.id.birthDateBTN).text = "Set birthday"
        else
            requireView().findViewById<TextView>(R.id.birthDateBTN).text = birthDate

        setupClickListeners()
        logEvent(OnboardingEvent.INPUT_BIRTHDAY)
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.nextBTN).setSafeOnClickListener {
            birthDate = requireView().findViewById<TextView>(R.id.birthDateBTN).text.toString()

            // The placeholder text means no date has been picked yet.
            if (birthDate.equals("Set birthday", true)) {
                ToastUtil.show(
                    context,
                    getString(R.string.onboarding_input_birthday),
                    ToastUtil.Type.FAILED
                )
                return@setSafeOnClickListener
            }

            registrationActivity.getRegistrationData().setBirthDate(birthDate)
            registrationActivity.showEmailStep()
        }
        requireView().findViewById<TextView>(R.id.birthDateBTN).setSafeOnClickListener {
            birthDate = requireView().findViewById<TextView>(R.id.birthDateBTN).text.toString()

            val calendarFragment = CalendarDialogFragment.newInstance(
                birthDate
            ) {
                // Only the label changes here; birthDate picks up the new value the next time
                // either button is clicked.
                requireView().findViewById<TextView>(R.id.birthDateBTN).text = it
            }

            calendarFragment.dateFormat = "MM/dd/yyy"
            calendarFragment.show(
                childFragmentManager,
                CalendarDialogFragment.TAG
            )
        }
        requireView().findViewById<TextView>(R.id.backBTN).setSafeOnClickListener {
            registrationActivity.finish()
        }
    }

    companion object {
        private val TAG = "RegisterBirthdayFragment"
    }
}
