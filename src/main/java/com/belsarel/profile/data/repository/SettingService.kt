package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.response.OtpResponse
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import io.reactivex.Single
import o.RoundedBitmapDrawableFactory
import o.computeBitmapSize
import o.createWithResource

/**
 * One-time password flow: generate, then validate, with separate requests to start a phone or
 * email change.
 */
interface SettingService {
    /**
     * Every call returns OtpResponse wrapped in ProfileBaseResponse, so callers read OTP state the
     * same way at each step.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/otpservices/GenerateOTPV2")
    fun generateOtp(@computeBitmapSize body: Map<String,Any>): Single<createWithResource<ProfileBaseResponse<OtpResponse>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/otpservices/ValidateOTPV2")
    fun validateOtp(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<OtpResponse>>>

    /**
     * Starts a phone-number change; the new number itself is committed through
     * UserService.changePhoneNumber.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/otpservices/RequestChangePhoneNumber")
    fun requestChangePhoneNumber(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<OtpResponse>>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "/api/v3/otpservices/RequestChangeEmailAddress")
    fun requestChangeEmailAddress(@computeBitmapSize body: Map<String, Any>): Single<createWithResource<ProfileBaseResponse<OtpResponse>>>
}
