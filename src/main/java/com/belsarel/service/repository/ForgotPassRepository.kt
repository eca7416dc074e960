/*
 * Passes forgot-password and change-password requests, by phone or email, to one remote data
 * source, and lost-password OTP requests to a separate OTP source. Each method returns that
 * source's Single of Resource unchanged. One shared instance is built lazily through the
 * companion.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.onboarding.ForgotPassRemoteDataSource
import com.belsarel.service.repository.onboarding.model.ForgotPassData
import com.belsarel.service.repository.otp.OTPData
import com.belsarel.service.repository.otp.OTPDataModel
import com.belsarel.service.repository.otp.OTPRemoteDataSource
import com.belsarel.service.repository.otp.OTPResponse

import io.reactivex.Single

import common.Resource

class ForgotPassRepository(private val remote:ForgotPassRemoteDataSource,val otpRemote:OTPRemoteDataSource) {

    /**
     * The phone and email flows each pair a forgot call yielding an OTPResponse with a change call
     * yielding a GeneralResponse.
     */
    fun forgotPasswordPhoneNumber(forgotPassData:ForgotPassData): Single<Resource<OTPResponse>> {
        return remote.forgotPasswordPhoneNumber(forgotPassData)
    }

    fun changePasswordPhoneNumber(forgotPassData:ForgotPassData): Single<Resource<GeneralResponse>> {
        return remote.changePasswordPhoneNumber(forgotPassData)
    }

    fun forgotPasswordEmailAddress(forgotPassData:ForgotPassData):  Single<Resource<OTPResponse>>{
        return remote.forgotPasswordEmailAddress(forgotPassData)

    }

    fun changePasswordEmailAddress(forgotPassData:ForgotPassData): Single<Resource<GeneralResponse>>{
        return remote.changePasswordEmailAddress(forgotPassData)

    }

    fun getOTPLostPassword(otpData:OTPData):  Single<Resource<OTPDataModel>>{
        return otpRemote.getOTPLostPassword(otpData)
    }

    companion object {

        @Volatile
        private var instance: ForgotPassRepository? = null

        // Double-checked lazy singleton
        fun newInstance() =
            instance ?: synchronized(this) {
                // Rechecking inside the lock stops two threads that both saw null from each
                // building a repository.
                instance ?: ForgotPassRepository(
                    ForgotPassRemoteDataSource(),
                    OTPRemoteDataSource()
                ).also {
                    instance = it
                }
            }
    }


}
