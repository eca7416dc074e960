/*
 * Handles the result of an OTP generate request by dismissing the loading dialog. It then restarts
 * the fragment's countdown when response data came back, or shows a generic failure toast when
 * none did, without reading the success flag.
 */
package o

import com.belsarel.R
import com.belsarel.service.repository.otp.network.OTPV2Data
import o.ToastHelper.ToastType

internal class OtpGenerateCallback(
    private val fragment: ForgotPasswordOtpCodeFragment
) : (Boolean, OTPV2Data?) -> Unit {

    override fun invoke(success: Boolean, response: OTPV2Data?) {

        LoadingDialog.dismiss()

        if (response != null) {

            AppLogger.log("snow","otp: remainingSeconds=${response.remainingSeconds}")
            fragment.startCountdown(response)

        } else {
            ToastHelper.show(
                fragment.context,
                fragment.getString(R.string.error_something_went_wrong),
                ToastType.FAILED
            )
        }

    }
}
