/*
 * Retrofit calls for resetting a wallet passcode; each Single emits one parsed response or an
 * error.
 */
package com.belsarel.android.wallet.datasource

import com.belsarel.android.wallet.repository.network.request.RequestResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.request.ResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.request.ValidateResetPasscodeRequest
import com.belsarel.android.wallet.repository.network.response.RequestResetPasscodeResponse
import com.belsarel.android.wallet.repository.network.response.ValidateResetPasscodeResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WalletResetPasscodeService {
    /**
     * The leading slash resolves this path from the base URL's host root, dropping any path the
     * base URL has.
     */
    @POST("/api/v3/otpservices/RequestResetPasscode")
    fun requestResetPasscode(@Body body: RequestResetPasscodeRequest): Single<RequestResetPasscodeResponse>

    @POST("/api/v3/otpservices/ValidateResetPasscode")
    fun validateResetPasscode(@Body body: ValidateResetPasscodeRequest): Single<ValidateResetPasscodeResponse>

    @POST
    fun resetPasscode(
        @Url urlEndPoint: String = "https://wallets.example/api/v3/wallets/ResetPasscode",
        @Body body: ResetPasscodeRequest
    ):
            Single<GeneralResponse>
}
