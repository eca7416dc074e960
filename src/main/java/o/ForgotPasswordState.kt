package o

import com.belsarel.android.onboarding.otp.repository.res.OtpDataResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordData
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordData
import com.belsarel.core_lib.service.repository.general.GeneralResponse

/** What ForgotPasswordViewModel's liveData carries: the reset request's OTP, or the password change's answer. */
sealed class ForgotPasswordState {
    data class Request(val otpData: OtpDataResponse?) : ForgotPasswordState()

    data class Change(val response: GeneralResponse?) : ForgotPasswordState()
}

/** What ForgotPasswordViewModel's state carries: which of its four OTP calls answered, with the answer's data. */
sealed class ForgotPasswordResult {
    data class RequestForgotPassword(val data: OtpDataResponse?) : ForgotPasswordResult()

    data class ValidateForgotPassword(val data: ValidateForgotPasswordData?) : ForgotPasswordResult()

    data class RequestChangePassword(val data: OtpDataResponse?) : ForgotPasswordResult()

    data class ValidateChangePassword(val data: ValidateChangePasswordData?) : ForgotPasswordResult()
}

/** What RequestChangePasswordViewModel's result carries: the change-password request's OTP. */
sealed class ChangePasswordResult {
    data class Data(val data: OtpDataResponse?) : ChangePasswordResult()
}
