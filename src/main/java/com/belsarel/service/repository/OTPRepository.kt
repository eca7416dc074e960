/*
 * Forwards phone OTP generation and validation requests to an OTPRemoteDataSource unchanged, with
 * a single lazily created repository shared through the companion object.
 */
package com.belsarel.service.repository

import com.belsarel.service.repository.otp.OTPRemoteDataSource
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import com.belsarel.service.repository.otp.network.request.ValidateOTPV2Req
import com.belsarel.service.repository.otp.network.response.GenerateOTPV2Res
import com.belsarel.service.repository.otp.network.response.ValidateOTPV2Res
import io.reactivex.Single
import common.Resource

class OTPRepository(private val remote: OTPRemoteDataSource) {

    fun generateOTPPhoneV2(body: GenerateOTPV2Req): Single<Resource<GenerateOTPV2Res>> =
        remote.generateOTPPhoneV2(body)

    fun validateOTPPhoneV2(body: ValidateOTPV2Req): Single<Resource<ValidateOTPV2Res>> =
        remote.validateOTPPhoneV2(body)

    companion object {

        @Volatile
        private var instance: OTPRepository? = null

        // Every call after the first returns that same repository; @Volatile lets other threads
        // see the stored instance, and the second null check under the lock ensures only one is
        // ever built.
        fun newInstance(): OTPRepository = instance ?: synchronized(this) {
            instance ?: OTPRepository(OTPRemoteDataSource()).also { instance = it }
        }
    }
}
