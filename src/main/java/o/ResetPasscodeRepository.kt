package o

import com.belsarel.android.wallet.datasource.WalletResetPasscodeService
import com.belsarel.android.wallet.repository.network.request.RequestResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.request.ResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.request.ValidateResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.response.RequestResetPasscodeResponse
import com.belsarel.android.wallet.repository.network.response.ValidateResetPasscodeResponse
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.service.repository.general.GeneralResponse

import io.reactivex.Single

/**
 * Resets the wallet passcode by OTP: a code is sent to the signed-in user's phone, the code is
 * validated (giving a signed token), then the new passcode is set with that token.
 */
class ResetPasscodeRepository : BaseRepository() {
    private val service = retrofit.create(WalletResetPasscodeService::class.java)

    fun requestResetPasscode(): Single<RequestResetPasscodeResponse> =
        service.requestResetPasscode(RequestResetPasscodeRequest(phoneNumber(), UserDevice()))

    fun validateResetPasscode(phoneNumber: String, code: String, requestId: String): Single<ValidateResetPasscodeResponse> =
        service.validateResetPasscode(ValidateResetPasscodeRequest(phoneNumber, code, requestId, UserDevice()))

    fun resetPasscode(stringPasscode: String, phoneNumber: String, signedToken: String): Single<GeneralResponse> =
        service.resetPasscode(body = ResetPasscodeRequest(phoneNumber, stringPasscode, signedToken, UserDevice()))

    /** The signed-in user's phone number, "" without a session (the request is still sent). */
    private fun phoneNumber(): String = SessionManager.currentSession()?.userInfo()?.phoneNumber ?: ""
}
