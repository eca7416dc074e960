/*
 * Handles the OTP request result for the email step. It always dismisses the loading dialog, then
 * either advances the registration activity to the OTP step or shows a generic error snackbar.
 */
package o

import android.widget.EditText
import com.belsarel.R
import com.belsarel.service.repository.otp.network.OTPV2Data

internal class OtpResultCallback(
    private val fragment: RegisterEmailFragment
) : Function2<Boolean, OTPV2Data?, Unit> {

    override fun invoke(success: Boolean, otp: OTPV2Data?) {
        LoadingDialog.dismiss()
        if (success) {
            Logger.d(RegisterEmailFragment.TAG, "otp: $otp")
            AppUtils.hideKeyboard(fragment, fragment.requireView().findViewById<EditText>(R.id.emailEditText))
            // The email field is read again here, so the value passed is whatever the field holds
            // when the response arrives.
            fragment.registrationActivity.showOtpStep(
                "register",
                "email",
                fragment.requireView().findViewById<EditText>(R.id.emailEditText).text.toString(),
                otp
            )
        }
        else {
            SnackbarHelper.show(
                fragment.activity,
                fragment.getString(R.string.error_something_went_wrong),
                SnackbarHelper.Status.FAILED
            )
        }
    }
}
