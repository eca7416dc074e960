/*
 * Email step of registration. The Next button runs local checks, then has the view model validate
 * the address remotely. If that succeeds, it stores email-type registration data and requests an
 * OTP, with OtpResultCallback handling the result. Back finishes the hosting activity, and the
 * phone row switches to the mobile step. A loading dialog spans both network calls: it closes on a
 * validation failure here, or in OtpResultCallback.
 */
package o

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req

class RegisterEmailFragment : BaseFragment() {

    /**
     * The host context must be a NewRegistrationActivity, or the cast throws on first access. The
     * result is cached after that first access.
     */
    internal val registrationActivity by lazy { context as NewRegistrationActivity }

    private val viewModel: RegistrationViewModel by viewModels()

    override fun onViewReady() {
        super.onViewReady()

        setupButtons()

        ScreenTracker.trackScreen(this, AnalyticsScreen.INPUT_EMAIL)
    }

    private fun setupButtons() {
        ClickUtils.setOnSafeClickListener(requireView().findViewById<TextView>(R.id.nextTextView)) {
            onNextClicked()
        }

        ClickUtils.setOnSafeClickListener(requireView().findViewById<TextView>(R.id.backTextView)) {
            registrationActivity.finish()
        }

        ClickUtils.setOnSafeClickListener(requireView().findViewById<LinearLayout>(R.id.phoneLinearLayout)) {
            registrationActivity.showMobileStep()
        }
    }

    /**
     * The checks run in order, and only the first failure is reported. For example, an empty field
     * while offline shows the no-internet message, not the email-required one.
     */
    private fun onNextClicked() {
        if (AppUtils.isOnline(context)) {
            if (ValidationUtils.isEmpty(requireView().findViewById<EditText>(R.id.emailEditText).text.toString())) {
                SnackbarHelper.show(
                    registrationActivity,
                    getString(R.string.register_email_required_error),
                    SnackbarHelper.Status.FAILED
                )
            }
            else if (!EmailValidator.isValidEmail(
                    requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
                )
            ) {
                SnackbarHelper.show(
                    registrationActivity,
                    getString(R.string.register_email_not_valid_error),
                    SnackbarHelper.Status.FAILED
                )
            }
            else {
                LoadingDialog.show(context, getString(R.string.loading_validating_label), false)
                LoadingDialog.setIndeterminate(true)
                viewModel.validateEmailAddress(
                    emailAddress = requireView().findViewById<EditText>(R.id.emailEditText).text.toString(),
                    callBack = { success, response ->
                        if (success) {
                            requireView().findViewById<EditText>(R.id.emailEditText).error = null
                            // Clears any phone number so the shared registration data describes
                            // only the email route.
                            registrationActivity.getRegistrationData().phoneNumber = null
                            registrationActivity.getRegistrationData().type = "email"
                            registrationActivity.getRegistrationData().emailAddress = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()

                            val generateOTPReq = GenerateOTPV2Req()
                            generateOTPReq.type = "register"
                            generateOTPReq.reference = "email"
                            generateOTPReq.value = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
                            // The loading dialog stays open through this second request, and
                            // OtpResultCallback dismisses it.
                            OTPManager.doGenerateOTPPhoneV2(generateOTPReq, OtpResultCallback(this))
                        } else {
                            LoadingDialog.dismiss()
                            // Uses the message from the validation response when there is one,
                            // otherwise a generic string.
                            val errorMessage = response ?: getString(R.string.register_went_wrong_error)
                            SnackbarHelper.show(
                                registrationActivity,
                                errorMessage,
                                SnackbarHelper.Status.FAILED
                            )
                        }
                    })
            }
        }
        else {
            SnackbarHelper.show(
                registrationActivity,
                getString(R.string.register_no_internet_error),
                SnackbarHelper.Status.FAILED
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_registration_email

    /**
     * Both callbacks above read views through requireView, which throws once the view is
     * destroyed. This clears the view model's disposables and the OTP manager's request when the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
        OTPManager.clearNetworkRequest()
    }

    companion object {
        /**
         * Also used as the log tag in OtpResultCallback.
         */
        const val TAG = "RegisterEmailFragment"
    }
}
