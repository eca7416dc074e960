/*
 * Handles the phone validation result: stores the entered phone details on the registration data,
 * then requests a registration OTP answered by OtpResponseHandler, or closes the loading dialog
 * and shows a failure toast.
 */
package o

import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req

/** Handles the phone number check; when it passes, requests a registration OTP for the number. */
internal class OtpRequestHandler(
    private val end: RegisterPhoneFragment
) : Function2<Boolean, String?, Unit> {

    /**
     * Runs on both outcomes, so a failed check still stores type "phone" and the number, with the
     * email cleared.
     */
    override fun invoke(response: Boolean, message: String?) {
        end.registrationActivity.getRegistrationData().setEmailAddress(null)
        end.registrationActivity.getRegistrationData().setType("phone")
        end.registrationActivity.getRegistrationData().setPhoneNumber(end.fullPhoneNumber())
        end.registrationActivity.getRegistrationData().setCountryCode(end.countryCodeOrDefault())
        if (response) {
            val request = GenerateOTPV2Req()
            request.type = "register"
            request.reference = "phone"
            request.value = end.fullPhoneNumber()
            request.device = DeviceInfo.instance.getDevice()
            // The loading dialog stays open until OtpResponseHandler closes it.
            OTPManager.doGenerateOTPPhoneV2(request, OtpResponseHandler(end))
        } else {
            LoadingDialog.dismiss()
            ToastMessage.show(
                end.registrationActivity,
                message ?: end.getString(R.string.error_something_went_wrong),
                ToastMessage.Type.FAILED
            )
        }
    }
}
