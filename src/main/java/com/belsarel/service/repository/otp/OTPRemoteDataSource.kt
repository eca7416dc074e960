package com.belsarel.service.repository.otp

import com.belsarel.service.LykaService
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import com.belsarel.service.repository.otp.network.request.ValidateOTPV2Req
import com.belsarel.service.repository.otp.network.response.GenerateOTPV2Res
import com.belsarel.service.repository.otp.network.response.ValidateOTPV2Res
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single
import o.NetworkConfig

/**
 * One-time passwords: sent to a phone and checked, and the one of a lost password.
 */
class OTPRemoteDataSource : BaseRemoteDataSource(NetworkConfig.endpoint(), withAuthenticator = false) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun generateOTPPhoneV2(body: GenerateOTPV2Req): Single<Resource<GenerateOTPV2Res>> =
        restService.generateOTPPhoneV2(reqBody = body)

    fun validateOTPPhoneV2(body: ValidateOTPV2Req): Single<Resource<ValidateOTPV2Res>> =
        restService.validateOTPPhoneV2(reqBody = body)

    fun getOTPLostPassword(otpData: OTPData): Single<Resource<OTPDataModel>> = restService.getOTPLostPassword(otpData)
}
