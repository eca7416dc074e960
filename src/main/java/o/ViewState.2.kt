package o

import com.belsarel.android.onboarding.otp.repository.res.OtpDataResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordData
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordData
import com.belsarel.core_lib.service.repository.general.GeneralResponse

/**
 * Each subclass carries the result of one password or OTP step. Payload fields are nullable, so
 * observers must handle a step that finished without data.
 */
sealed class ViewState {
    /**
     * status is separate from response, so a result can report failure while response is still
     * null.
     */
    data class ValidatePasswordViewState(
        val status: Boolean,
        val response:GeneralResponse?
    ): ViewState()

    data class RequestForgotPasswordViewState(
        val data: OtpDataResponse?
    ): ViewState()

    data class RequestChangePasswordViewState(
        val data: OtpDataResponse?
    ): ViewState()

    data class ChangedPasswordViewState(
        val response: GeneralResponse?
    ): ViewState()

    data class ValidateForgotPasswordViewState(
        val data: ValidateForgotPasswordData?
    ): ViewState()

    data class ValidateChangePasswordViewState(
        val data: ValidateChangePasswordData?
    ): ViewState()
}
