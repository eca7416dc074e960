/*
 * Handles the OTP generation result: it always closes the loading dialog, then treats any non-null
 * OTP payload as success whatever the Boolean says, hiding the keyboard and opening the OTP
 * verification step.
 */
package o

import app.CommonUtils
import com.belsarel.R
import com.belsarel.service.repository.otp.network.OTPV2Data

/** Handles the OTP generation result and opens the OTP verification step. */
internal class OtpResponseHandler(
    private val end: RegisterPhoneFragment
) : Function2<Boolean, OTPV2Data?, Unit> {

    override fun invoke(response: Boolean, otp: OTPV2Data?) {
        LoadingDialog.dismiss()
        if (otp != null) {
            AppLogger.d(RegisterPhoneFragment.TAG, "otp received")
            CommonUtils.hideKeyboard(
                end,
                end.requireView().findViewById(R.id.contactEditText)
            )
            // Passes the same type, reference and recomputed number that OtpRequestHandler put
            // into the request.
            end.registrationActivity.showOtpStep(
                "register",
                "phone",
                end.fullPhoneNumber(),
                otp
            )
        } else {
            ToastMessage.show(
                end.registrationActivity,
                end.getString(R.string.error_something_went_wrong),
                ToastMessage.Type.FAILED
            )
        }
    }
}
