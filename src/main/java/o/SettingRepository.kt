package o

import com.belsarel.commons.model.UserDevice
import com.belsarel.profile.data.repository.SettingService
import com.belsarel.profile.data.repository.model.response.OtpResponse
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import io.reactivex.Single

/**
 * The profile's code requests (SettingService): a code for a new address or number, and for
 * changing the current one to another.
 */
class SettingRepository : BaseRepository() {

    private val settingService = getRetrofit().create(SettingService::class.java)

    fun requestOtp(emailAddress: String) = generate("email", emailAddress)

    fun sendPhoneOtp(phoneNumber: String) = generate("phone", phoneNumber)

    fun changeEmail(currentEmail: String, newEmail: String): Single<ApiResult<ProfileBaseResponse<OtpResponse>>> =
        settingService.requestChangeEmailAddress(mapOf(
            "device" to UserDevice(),
            "currentEmailAddress" to currentEmail,
            "emailAddress" to newEmail))
            .map { ApiResult(it) }

    fun sendPhoneOtp(currentPhoneNumber: String, newPhoneNumber: String): Single<ApiResult<ProfileBaseResponse<OtpResponse>>> =
        settingService.requestChangePhoneNumber(mapOf(
            "device" to UserDevice(),
            "currentPhoneNumber" to currentPhoneNumber,
            "phoneNumber" to newPhoneNumber))
            .map { ApiResult(it) }

    /** A new code for the same change of number. */
    fun requestOtp(currentPhoneNumber: String, newPhoneNumber: String) = sendPhoneOtp(currentPhoneNumber, newPhoneNumber)

    private fun generate(reference: String, value: String): Single<ApiResult<ProfileBaseResponse<OtpResponse>>> =
        settingService.generateOtp(mapOf(
            "device" to UserDevice(),
            "type" to "edit",
            "reference" to reference,
            "value" to value))
            .map { ApiResult(it) }
}
