/*
 * Shows the opening registration step: once the view is ready it records the screen view, and it
 * binds next to the host's name step and back to finishing the host.
 */
package app

import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_registration_get_started.*
import o.ScreenName
import o.trackScreen

class RegisterGetStartedFragment : BaseFragment() {

    companion object {
        private const val TAG = "RegisterGetStartedFragment"
    }

    /**
     * The lazy cast throws ClassCastException on first use if the host context is not a
     * NewRegistrationActivity.
     */
    private val registrationActivity by lazy { context as NewRegistrationActivity }

    override fun layoutId(): Int = R.layout.fragment_registration_get_started

    override fun onViewReady() {
        super.onViewReady()

        setupButtons()

        //track the current page we are on
        trackScreen(this, ScreenName.CREATE_ACCOUNT_INTRODUCTION)
    }

    private fun setupButtons() {
        nextBTN.onClick {
            registrationActivity.showNameStep()
        }
        backBTN.onClick {
            registrationActivity.finish()
        }
    }
}
